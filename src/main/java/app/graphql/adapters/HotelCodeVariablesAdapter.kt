/*
 * Writes the one variable of GetAdditionalHotelInfoQuery, hotelCode, as a name and a string value.
 * The caller must already have opened the enclosing JSON object.
 */
package app.graphql.adapters

import app.hotel.query2.GetAdditionalHotelInfoQuery
import java.io.IOException
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object HotelCodeVariablesAdapter {

  @Throws(IOException::class)
  fun write(writer: JsonWriter, value: GetAdditionalHotelInfoQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("hotelCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelCode)
  }
}
