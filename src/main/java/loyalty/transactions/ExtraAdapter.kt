/*
 * Reads and writes the extra entries of a loyalty points transaction through Apollo's adapter
 * interface, matching PointDetailAdapter field for field. Both fields are optional, so a JSON
 * object that lacks either one still parses.
 */
package loyalty.transactions

import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object ExtraAdapter : Adapter<LoyaltyPointsTransactionFields.Extra> {
  private val RESPONSE_NAMES: List<String> = listOf("points", "description")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyPointsTransactionFields.Extra {
    var points: Int? = null
    var description: String? = null

    // Names are matched by their index in RESPONSE_NAMES, so 0 reads points and 1 reads
    // description. Any other result ends the loop.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> points = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    return LoyaltyPointsTransactionFields.Extra(
      points = points,
      description = description
    )
  }

  /**
   * Writes only the two fields. Opening and closing the surrounding object is left to the obj()
   * wrapper applied in LoyaltyPointsTransactionFieldsAdapter.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyPointsTransactionFields.Extra) {
    writer.name("points")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.points)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
  }
}
