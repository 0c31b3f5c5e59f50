package adapters

import app.hotel.availability.GetHotelLowestRateQuery
import java.io.IOException

object RoomAvailabilityWriter {
    @Throws(IOException::class)
    fun writeRoomAvailability(writer: ux.g_2, value: GetHotelLowestRateQuery, customScalarAdapters: qx.k_2, withDefaultValues: Boolean) {
        // hotelCode, both dates, adults and rooms are written on every call, in this order.
        writer.A0("hotelCode")
        qx.b_2.a.b(writer, customScalarAdapters, value.hotelCode)

        writer.A0("checkInDate")
        qx.b_2.a.b(writer, customScalarAdapters, value.checkInDate)
        writer.A0("checkOutDate")
        qx.b_2.a.b(writer, customScalarAdapters, value.checkOutDate)

        // Each optional argument is written only when it is a qx.a0_2.c_2; otherwise its key is
        // left out entirely.
        if (value.clientFileId is qx.a0_2.c_2) {
            writer.A0("clientFileId")
            qx.b_2.e(qx.b_2.i).b(writer, customScalarAdapters, value.clientFileId)
        }

        writer.A0("adults")
        qx.b_2.b.b(writer, customScalarAdapters, value.adults)
        if (value.minors is qx.a0_2.c_2) {
            writer.A0("minors")
            qx.b_2.e(qx.b_2.k).b(writer, customScalarAdapters, value.minors)
        }
        if (value.ageOfMinors is qx.a0_2.c_2) {
            writer.A0("ageOfMinors")
            qx.b_2.e(qx.b_2.b(qx.b_2.a(qx.b_2.b))).b(writer, customScalarAdapters, value.ageOfMinors)
        }

        writer.A0("rooms")
        qx.b_2.b.b(writer, customScalarAdapters, value.rooms)
        if (value.ratePlanCategories is qx.a0_2.c_2) {
            writer.A0("ratePlanCategories")
            qx.b_2.e(qx.b_2.b(qx.b_2.a(qx.b_2.i))).b(writer, customScalarAdapters, value.ratePlanCategories)
        }
        // Uses the same list chain as ratePlanCategories.
        if (value.ratePlanCodes is qx.a0_2.c_2) {
            writer.A0("ratePlanCodes")
            qx.b_2.e(qx.b_2.b(qx.b_2.a(qx.b_2.i))).b(writer, customScalarAdapters, value.ratePlanCodes)
        }
        if (value.offerCode is qx.a0_2.c_2) {
            writer.A0("offerCode")
            qx.b_2.e(qx.b_2.i).b(writer, customScalarAdapters, value.offerCode)
        }
        if (value.couponCode is qx.a0_2.c_2) {
            writer.A0("couponCode")
            qx.b_2.e(qx.b_2.i).b(writer, customScalarAdapters, value.couponCode)
        }
    }
}
