/*
 * Converts a min/max pair of optional integers between JSON and GetOfferDetailsQuery.Night;
 * neither bound is required.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object RangeAdapter : Adapter<GetOfferDetailsQuery.Night> {
  private val FIELD_NAMES: List<String> = listOf("min", "max")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOfferDetailsQuery.Night {
    var min: Int? = null
    var max: Int? = null

    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        // Both ends use NullableIntAdapter, so {"max": 7} reads as min = null, max = 7, and {}
        // yields both null.
        0 -> min = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> max = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetOfferDetailsQuery.Night(
      min = min,
      max = max
    )
  }

  /**
   * toJson writes both keys unconditionally and emits JSON null for an absent bound, so {"max": 7}
   * round-trips as {"min": null, "max": 7}.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetOfferDetailsQuery.Night,
  ) {
    writer.name("min")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.min)
    writer.name("max")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.max)
  }
}
