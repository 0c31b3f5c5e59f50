/*
 * Converts the rating object of a recently viewed hotel into Rating2 and back. All five keys are
 * optional. value, maxValue and source are read as strings, while reviews and recommends are read
 * as ints. An absent key or a JSON null leaves that field null. A repeated key overwrites the
 * earlier value, and keys outside the list are skipped.
 */
package app.hotel.adapter

import app.hotels.RecentlyViewedHotelsQuery.Rating2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatingAdapter : Adapter<Rating2> {
    private val RESPONSE_NAMES = listOf("value", "maxValue", "reviews", "source", "recommends")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters
    ): Rating2 {
        // Example: {"reviews":120,"value":"4.5"} gives Rating2(value = "4.5", maxValue = null,
        // reviews = 120, source = null, recommends = null).
        var value: String? = null
        var maxValue: String? = null
        var reviews: Int? = null
        var source: String? = null
        var recommends: Int? = null
        loop@ while (true) {
            // The branch numbers follow the positions in RESPONSE_NAMES: 0 is value, 1 maxValue, 2
            // reviews, 3 source and 4 recommends.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> maxValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> reviews = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                3 -> source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> recommends = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Rating2(
            value = value,
            maxValue = maxValue,
            reviews = reviews,
            source = source,
            recommends = recommends
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Rating2
    ) {
        // Here value is the Rating2 parameter, so value.value is its rating string. All five keys
        // are written in list order, with nulls as JSON null.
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
