/*
 * Converts GeneralHotelDataFields.Rating2 to and from JSON. All five fields are optional: two
 * integers and three strings. fromJson keeps whichever names are present and leaves the others
 * null. toJson writes all five names and emits JSON null for any absent value.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatingAdapter : Adapter<GeneralHotelDataFields.Rating2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeneralHotelDataFields.Rating2 {
    var recommends: Int? = null
    var reviews: Int? = null
    var value: String? = null
    var maxValue: String? = null
    var source: String? = null
    while (true) {
      // Unlisted positions end the loop. A name that appears twice keeps its last value.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> recommends = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> reviews = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        // value and maxValue stay strings. This adapter does no numeric parsing of them and does
        // not compare them.
        2 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> maxValue = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        4 -> source = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else ->break
      }
    }

    // There is no missingField step here. For example, {"reviews":12,"source":null} gives
    // Rating2(null, 12, null, null, null).
    return GeneralHotelDataFields.Rating2(recommends, reviews, value, maxValue, source)
  }

  /**
   * Inside toJson the parameter named value shadows the field of the same name. So value.value
   * below means Rating2.value, and value.maxValue means Rating2.maxValue.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GeneralHotelDataFields.Rating2) {
    writer.name("recommends")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.recommends)
    writer.name("reviews")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.reviews)
    writer.name("value")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("maxValue")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.maxValue)
    writer.name("source")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.source)
  }

  private val RESPONSE_NAMES: List<String> = listOf("recommends", "reviews", "value", "maxValue", "source")
}
