/*
 * Converts a rating summary between JSON and GetHotelQuery.Rating2. All five fields are optional.
 * fromJson reads each matched key with a nullable int or string adapter and passes what it found,
 * nulls included, straight to the constructor, so a missing key never causes a failure. toJson
 * writes all five keys in RESPONSE_KEYS order.
 */
package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ReviewSummaryAdapter : Adapter<GetHotelQuery.Rating2> {
  /**
   * reviews and recommends are read as Int, and value, maxValue and source as String. Each name's
   * index selects its when branch.
   */
  private val RESPONSE_KEYS = listOf(
    "reviews",
    "value",
    "maxValue",
    "source",
    "recommends"
  )

  /**
   * Example: {"value":"4.5","reviews":12} yields reviews 12 and value "4.5", with maxValue, source
   * and recommends left null.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetHotelQuery.Rating2 {
    var reviews: Int? = null
    var value: String? = null
    var maxValue: String? = null
    var source: String? = null
    var recommends: Int? = null

    // Any result outside 0..4 ends the loop, and a repeated key keeps its last value.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_KEYS)) {
        0 -> reviews = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> maxValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> recommends = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.Rating2(
      reviews = reviews,
      value = value,
      maxValue = maxValue,
      source = source,
      recommends = recommends
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetHotelQuery.Rating2
  ) {
    writer.name("reviews")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.reviews)

    // value.value is the rating's own value property, not the value parameter that holds the whole
    // Rating2.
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
