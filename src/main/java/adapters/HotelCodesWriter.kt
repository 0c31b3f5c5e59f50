package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery
import java.io.IOException

object HotelCodesWriter {
    @Throws(IOException::class)
    fun writeHotelCodes(writer: ux.g_2, value: GetPropertyDetailsPageQuery, customScalarAdapters: qx.k_2, withDefaultValues: Boolean) {
        // Both keys are written on every call, hotelCodes first.
        writer.A0("hotelCodes")
        qx.b_2.a(qx.b_2.a).b(writer, customScalarAdapters, value.hotelCodes)

        writer.A0("hotelCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.hotelCode)
    }
}
