/*
 * Converts review ratings between JSON and HotelSummaryFields.Rating2, which holds two optional
 * integers (reviews and recommends) and three optional strings (value, maxValue and source).
 * fromJson takes the keys in any order and builds the value from whatever was present. toJson
 * writes all five keys in the order of RESPONSE_NAMES, nulls included.
 */
package app.hotel.detail

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
object RatingAdapter : Adapter<HotelSummaryFields.Rating2> {
    private val RESPONSE_NAMES = listOf("reviews", "value", "maxValue", "source", "recommends")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HotelSummaryFields.Rating2 {
        var reviews: Int? = null
        // value and maxValue are kept as the strings received, and nothing here parses or compares
        // them, so {"value": "4.5", "maxValue": "5"} stays as those two strings.
        var value: String? = null
        var maxValue: String? = null
        var source: String? = null
        var recommends: Int? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> reviews = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> maxValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> recommends = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return HotelSummaryFields.Rating2(reviews, value, maxValue, source, recommends)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HotelSummaryFields.Rating2) {
        writer.name("reviews")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.reviews)
        // Here value is the Rating2 parameter, and value.value is its string field of the same
        // name.
        writer.name("value")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        writer.name("maxValue")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.maxValue)
        writer.name("source")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)
        writer.name("recommends")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.recommends)
    }
}
