/*
 * Converts an offer's reward between JSON and GetOfferDetailsQuery.Reward. type, a numeric value
 * and valueType are required, while currencyCode may be absent or null. fromJson collects the four
 * keys in any order and calls missingField for each required one that never arrived.
 */
package app.pricing.adapters

import app.offers.query.GetOfferDetailsQuery
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

public object RewardAdapter : Adapter<GetOfferDetailsQuery.Reward> {
  private val FIELD_NAMES: List<String> = listOf("type", "value", "valueType", "currencyCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetOfferDetailsQuery.Reward {
    var type: String? = null
    var value: Double? = null
    var valueType: String? = null
    var currencyCode: String? = null

    while(true) {
      when (reader.selectName(FIELD_NAMES)) {
        0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
        // value goes through DoubleAdapter, so an integer amount such as 10 is held as 10.0.
        1 -> value = DoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> valueType = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> currencyCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // For {"type":"X","value":10,"valueType":"Y"} the reward has currencyCode null. Without
    // "value", missingField fails the read.
    return GetOfferDetailsQuery.Reward(
      type = type ?: missingField(reader, "type"),
      value = value ?: missingField(reader, "value"),
      valueType = valueType ?: missingField(reader, "valueType"),
      currencyCode = currencyCode
    )
  }

  /**
   * As in RatingAdapter, the parameter value is the whole reward and value.value is its amount.
   * The three required fields are written through non-null adapters.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetOfferDetailsQuery.Reward,
  ) {
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("value")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.value)
    writer.name("valueType")
    StringAdapter.toJson(writer, customScalarAdapters, value.valueType)
    writer.name("currencyCode")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.currencyCode)
  }
}
