/*
 * Writes the single query variable hotelIds as a JSON array of strings taken from the query.
 */
package hotel.graphql

import app.hotel.lowestrate.FetchHotelsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list

public object HotelIdsVariablesAdapter {
  public fun writeVariables(
    writer: JsonWriter,
    `value`: FetchHotelsQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("hotelIds")
    // The list is not wrapped in nullable(), so hotelIds must be a non-null list of non-null
    // strings.
    StringAdapter.list().toJson(writer, customScalarAdapters,
        value.hotelIds)
  }
}
