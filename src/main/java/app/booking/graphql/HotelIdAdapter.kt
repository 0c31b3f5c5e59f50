package app.booking.graphql

import hotel.fetch.FetchHotelQuery
import graphqlapi.CustomScalarAdapters
import graphqlapi.StringAdapter
import graphqljson.JsonWriter2

object HotelIdAdapter {
  /**
   * This writes only hotelId, as a non-null string. No other query field is emitted.
   */
  fun toJson(writer: JsonWriter2, value: FetchHotelQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("hotelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)
  }
}
