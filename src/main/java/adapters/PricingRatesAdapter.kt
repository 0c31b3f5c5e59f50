package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.DefaultRateAlt
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.MemberRateAlt
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.RequestedRoomRate
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/**
 * One requestedLandeVo entry. Like RatePairAdapter, neither rate is required.
 */
object PricingRatesAdapter : Adapter<RequestedRoomRate> {
  private val RESPONSE_NAMES = listOf("defaultRate", "memberRate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestedRoomRate {
    var defaultRate: DefaultRateAlt? = null
    var memberRate: MemberRateAlt? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> defaultRate = RatingAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> memberRate = ProfileRefAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RequestedRoomRate(
      defaultRate = defaultRate,
      memberRate = memberRate
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RequestedRoomRate) {
    writer.name("defaultRate")
    RatingAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.defaultRate)
    writer.name("memberRate")
    ProfileRefAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.memberRate)
  }
}
