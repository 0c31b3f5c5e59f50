/*
 * Maps an object with a required rate plan code and an optional integer discount to
 * LowestRoomDefaultRate, and maps it back.
 */
package adapters

import app.hotel.availability.GetHotelLowestRateQuery.LowestRoomDefaultRate
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RatePlanDiscountAdapter2 : Adapter<LowestRoomDefaultRate> {
  /**
   * selectName returns indexes into this list, so 0 is ratePlanCode and 1 is discountPercentage in
   * the when below.
   */
  private val fieldNames = listOf("ratePlanCode", "discountPercentage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LowestRoomDefaultRate {
    var ratePlanCode: String? = null
    var discountPercentage: Int? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
        // discountPercentage is read with NullableIntAdapter, not the IntAdapter used for nights elsewhere;
        // the writer below uses NullableIntAdapter too, so change both together.
        1 -> discountPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Only ratePlanCode is required. An object holding just discountPercentage set to 10 fails
    // here naming ratePlanCode, while an object holding just ratePlanCode succeeds with a null
    // discount. missingField never returns, so ratePlanCode reaches the constructor as non-null.
    if (ratePlanCode == null) {
      missingField(reader, "ratePlanCode")
    }
    return LowestRoomDefaultRate(
      ratePlanCode = ratePlanCode,
      discountPercentage = discountPercentage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LowestRoomDefaultRate) {
    writer.name("ratePlanCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
    // discountPercentage is always written, as a JSON null when the value is null.
    writer.name("discountPercentage")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.discountPercentage)
  }
}
