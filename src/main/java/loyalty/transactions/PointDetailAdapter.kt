/*
 * Parses and writes one point detail entry of a transaction through Apollo's adapter interface.
 * Both points and description are optional, and the entry is reached through the list wrapper in
 * LoyaltyPointsTransactionFieldsAdapter.
 */
package loyalty.transactions

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PointDetailAdapter : Adapter<LoyaltyPointsTransactionFields.PointDetail> {
  private val RESPONSE_NAMES: List<String> = listOf("points", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyPointsTransactionFields.PointDetail {
    var points: Int? = null
    var description: String? = null

    // Reads names until selectName returns something other than 0 or 1. An absent field keeps its
    // initial null, so {"description":"Bonus"} yields PointDetail(points = null, description =
    // "Bonus").
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return LoyaltyPointsTransactionFields.PointDetail(
      points = points,
      description = description
    )
  }

  /**
   * Both keys are written even when their values are null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyPointsTransactionFields.PointDetail) {
    writer.name("points")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
