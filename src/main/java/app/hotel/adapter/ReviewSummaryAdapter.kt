/*
 * Converts a rating summary between JSON and BasicHotelSummariesQuery.Rating2, with every field
 * optional. value, maxValue and source are read as strings, and reviews and recommends as
 * integers. fromJson fills them by index in any key order, and toJson writes all five back in list
 * order.
 */
package app.hotel.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.hotels.BasicHotelSummariesQuery

/**
 * Adapter for the Rating object
 */

@Suppress("UNUSED")
internal object ReviewSummaryAdapter : Adapter<BasicHotelSummariesQuery.Rating2> {
    /**
     * value and maxValue go through NullableStringAdapter, so they are kept as text and never
     * treated as numbers here.
     */
    private val responseNames = listOf("value", "maxValue", "reviews", "source", "recommends")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BasicHotelSummariesQuery.Rating2 {
        var value: String? = null
        var maxValue: String? = null
        var reviews: Int? = null
        var source: String? = null
        var recommends: Int? = null
        // A key missing from the JSON leaves its field null; no field falls back to missingField.
        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> maxValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> reviews = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> recommends = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return BasicHotelSummariesQuery.Rating2(
            value = value,
            maxValue = maxValue,
            reviews = reviews,
            source = source,
            recommends = recommends
        )
    }

    /**
     * All five keys are written even when null, in the same order as responseNames.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BasicHotelSummariesQuery.Rating2) {
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("maxValue")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.maxValue)
        writer.name("reviews")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.reviews)
        writer.name("source")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)
        writer.name("recommends")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.recommends)
    }
}
