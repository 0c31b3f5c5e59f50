/*
 * Writes the query's hotelId into the variables JSON as a string under the name hotelId, the only
 * variable written here.
 */
package hotel.summary.graphql

import hotel.summary.query.HotelSummaryQueryData
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

public object HotelIdVariablesAdapter {
  fun writeVariables(
    writer: JsonWriter,
    value: HotelSummaryQueryData,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("hotelId")
    StringAdapter.toJson(writer, customScalarAdapters,
        value.hotelId)
  }
}
