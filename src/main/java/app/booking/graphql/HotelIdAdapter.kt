/*
 * Writes the hotelId of FetchHotelQuery as a non-null string under the "hotelId" key. The caller
 * must already have opened the enclosing JSON object.
 */
package app.booking.graphql

import hotel.fetch.FetchHotelQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object HotelIdAdapter {
  fun toJson(writer: JsonWriter, value: FetchHotelQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("hotelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)
  }
}
