/*
 * Reads and writes the Amount object of GetOfferDetailsQuery, a pair of optional min and max
 * doubles.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PriceRangeAdapter : Adapter<GetOfferDetailsQuery.Amount> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOfferDetailsQuery.Amount {
    // Either bound may be absent or null and then stays null. The code does not check that min is
    // at most max, so {"min": 50.0} gives Amount(min = 50.0, max = null).
    var min: Double? = null
    var max: Double? = null
    while(true) {
      when(reader.selectName(FIELD_NAMES)) {
        0 -> min = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> max = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return GetOfferDetailsQuery.Amount(
   	  min = min,
   	  max = max
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetOfferDetailsQuery.Amount) {
    writer.name("min")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.min)

    writer.name("max")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.max)
  }

  /**
   * Positions 0 and 1 are the branch numbers used in fromJson.
   */
  private val FIELD_NAMES = listOf("min", "max")
}
