package adapters

import app.hotel.availability.GetHotelLowestRateQuery.RequestedRoomDefaultRate
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The default rate of a requested room rate, as RatePlanDiscountAdapter2 reads the lowest one. Only ratePlanCode is required; discountPercentage may stay null when absent.
 */
object RatePlanDiscountAdapter : Adapter<RequestedRoomDefaultRate> {
  private val fieldNames = listOf("ratePlanCode", "discountPercentage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestedRoomDefaultRate {
    var ratePlanCode: String? = null
    var discountPercentage: Int? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> discountPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RequestedRoomDefaultRate(
      ratePlanCode = ratePlanCode ?: missingField(reader, "ratePlanCode"),
      discountPercentage = discountPercentage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RequestedRoomDefaultRate) {
    writer.name("ratePlanCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
    writer.name("discountPercentage")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.discountPercentage)
  }
}
