/*
 * Writes the query's hotelIds variable under the name hotelIds as a JSON list of strings.
 */
package app.hotel.graphql3

import app.hotel.images.HotelImagesQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object HotelIdsVariablesAdapter {
  fun serializeVariables(writer: JsonWriter, value: HotelImagesQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("hotelIds")
    // StringAdapter.list() writes each id as a non-null string, keeping the list's order.
    StringAdapter.list().toJson(writer, customScalarAdapters, value.hotelIds)
  }
}
