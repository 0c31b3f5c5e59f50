/*
 * Writes the hotelCode field of FetchHotelQuery as a name and string value into a JSON writer,
 * leaving the enclosing object to the caller.
 */
package app.hotel.graphql2

import app.hotel.roomlist.FetchHotelQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object HotelCodeWriter {
  
  fun writeHotelCode(writer: JsonWriter, value: FetchHotelQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("hotelCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
  }
}
