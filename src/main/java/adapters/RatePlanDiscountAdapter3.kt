package adapters

import app.hotel.availability.GetHotelLowestRateQuery.RequestedRoomMemberRate
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The member rate of a requested room rate. Only ratePlanCode is required; discountPercentage may stay null when absent.
 */
object RatePlanDiscountAdapter3 : Adapter<RequestedRoomMemberRate> {
  private val fieldNames = listOf("ratePlanCode", "discountPercentage")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestedRoomMemberRate {
    var ratePlanCode: String? = null
    var discountPercentage: Int? = null
    while (true) {
      when (reader.selectName(fieldNames)) {
        0 -> ratePlanCode = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> discountPercentage = NullableIntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RequestedRoomMemberRate(
      ratePlanCode = ratePlanCode ?: missingField(reader, "ratePlanCode"),
      discountPercentage = discountPercentage
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RequestedRoomMemberRate) {
    writer.name("ratePlanCode")
    StringAdapter.toJson(writer, customScalarAdapters, value.ratePlanCode)
    writer.name("discountPercentage")
    NullableIntAdapter.toJson(writer, customScalarAdapters, value.discountPercentage)
  }
}
