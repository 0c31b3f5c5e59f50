package app.graphql.adapters

import app.hotel.query2.GetAdditionalHotelInfoQuery
import java.io.IOException

/**
 * Writes only the hotelCode key, taken from the query's hotelCode property.
 */
object HotelCodeVariablesAdapter {

  @Throws(IOException::class)
  fun write(writer: ux.g_2, value: GetAdditionalHotelInfoQuery, customScalarAdapters: qx.k_2, withDefaultValues: Boolean) {
    writer.A0("hotelCode")
    qx.b_2.a.b(writer, customScalarAdapters, value.hotelCode)
  }
}
