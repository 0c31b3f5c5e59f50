/*
 * Converts the room range of the offer details query between JSON and its model, with both bounds
 * optional integers. Reading stops at the first index outside RANGE_KEYS, and a bound absent from
 * the input stays null, e.g. {"min": 2} yields min 2 and max null. Writing always emits both
 * names, nulls included.
 */
package app.pricing.adapters

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.offers.query.GetOfferDetailsQuery

object RangeAdapter2 : Adapter<GetOfferDetailsQuery.Room2> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetOfferDetailsQuery.Room2 {
    var min: Int? = null
    var max: Int? = null

    while (true) {
      when (reader.selectName(RANGE_KEYS)) {
        0 -> min = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> max = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetOfferDetailsQuery.Room2(
      min = min,
      max = max)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`:
      GetOfferDetailsQuery.Room2) {
    writer.name("min")
    NullableIntAdapter.toJson(writer, customScalarAdapters, `value`.min)
    writer.name("max")
    NullableIntAdapter.toJson(writer, customScalarAdapters, `value`.max)
  }

  /**
   * Index 0 is min and 1 is max, matching the branches in fromJson.
   */
  private val RANGE_KEYS: List<String> = listOf("min", "max")
}
