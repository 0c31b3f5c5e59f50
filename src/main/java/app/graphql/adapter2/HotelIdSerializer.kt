/*
 * Writes the query's hotelId variable under the key "hotelId" with the non-null string adapter.
 * Only the name and value are emitted, so the caller must already have opened the enclosing
 * object.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object HotelIdSerializer {
  fun write(
    writer: JsonWriter,
    value: GetHotelQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    writer.name("hotelId")
    StringAdapter.toJson(writer, customScalarAdapters, value.hotelId)
  }
}
