package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonWriter

object HotelCodeWriter {
  
  /**
   * Writes the hotelCode variable as a non-null string under that exact key.
   */
  fun writeHotelCode(writer: JsonWriter, value: FetchHotelQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("hotelCode")
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
  }
}
