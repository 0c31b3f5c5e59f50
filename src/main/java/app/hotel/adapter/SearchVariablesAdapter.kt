package app.hotel.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import app.hotels.BasicHotelSummariesQuery

/**
 * Adapter for the variables, writes the hotel ids.
 */

@Suppress("UNUSED")
object SearchVariablesAdapter {
    fun writeVariables(
        writer: JsonWriter,
        value: BasicHotelSummariesQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        // Only hotelIds is written, whatever withDefaultValues is, wrapped as StringAdapter.list().
        writer.name("hotelIds")
        StringAdapter.list().toJson(
            writer,
            customScalarAdapters,
            value.hotelIds,
        )
    }
}
