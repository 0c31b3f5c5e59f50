/*
 * Converts a hotel rating between JSON and GetOfferDetailsQuery.Rating2. value, maxValue and
 * source are read as strings, and reviews and recommends as integers. Every field is optional, so
 * no missingField check runs and a partial rating still produces an object.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object RatingAdapter : Adapter<GetOfferDetailsQuery.Rating2> {
  private val FIELD_NAMES: List<String> = listOf("value", "maxValue", "reviews", "source",
      "recommends")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetOfferDetailsQuery.Rating2 {
    var value: String? = null
    var maxValue: String? = null
    var reviews: Int? = null
    var source: String? = null
    var recommends: Int? = null

    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        // value and maxValue are kept as the strings received, and no numeric comparison between
        // them happens here.
        0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> maxValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> reviews = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        3 -> source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> recommends = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // For {"value":"4.5","maxValue":"5","reviews":120} the result has source and recommends null.
    return GetOfferDetailsQuery.Rating2(
      value = value,
      maxValue = maxValue,
      reviews = reviews,
      source = source,
      recommends = recommends
    )
  }

  /**
   * The parameter named value holds the whole rating, so value.value below is the rating's own
   * value field, not the parameter.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetOfferDetailsQuery.Rating2,
  ) {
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
