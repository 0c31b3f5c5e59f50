/*
 * Writes the query's hotelIds variable as a JSON array of strings. It adds only the name and
 * value, so the caller must already have opened the variables object.
 */
package app.hotel.adapter

import app.hotels.RecentlyViewedHotelsQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list

object HotelSummaryVariablesWriter {
    fun writeVariables(
        writer: JsonWriter,
        value: RecentlyViewedHotelsQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("hotelIds")
        // list() over the non-null StringAdapter writes each id as one string element of the
        // array.
        val adapter = StringAdapter.list()
        adapter.toJson(writer, customScalarAdapters, value.hotelIds)
    }
}
