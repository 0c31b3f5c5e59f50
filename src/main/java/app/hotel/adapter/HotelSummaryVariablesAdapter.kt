/*
 * Writes the variables of HotelImagesQuery as a single hotelIds array of strings;
 * withDefaultValues is accepted but not read.
 */
package app.hotel.adapter

import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import app.hotels.HotelImagesQuery

/**
 * Adapter for the variables, writes the hotel ids.
 */

@Suppress("UNUSED")
object HotelSummaryVariablesAdapter {
    fun writeVariables(
        writer: JsonWriter,
        value: HotelImagesQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("hotelIds")
        // StringAdapter.list() writes each id as a string; neither the list nor its elements are
        // wrapped in nullable().
        StringAdapter.list().toJson(
            writer,
            customScalarAdapters,
            value.hotelIds,
        )
    }
}
