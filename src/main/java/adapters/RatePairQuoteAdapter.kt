package adapters

import app.hotel.availability.GetHotelLowestRateQuery.LowestRoomDefaultRate
import app.hotel.availability.GetHotelLowestRateQuery.LowestRoomMemberRate
import app.hotel.availability.GetHotelLowestRateQuery.LowestRoomRate
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

/**
 * The lowest default and member rate of one room: a plan code and discount each. Neither rate is required, so an empty object gives two nulls.
 */
object RatePairQuoteAdapter : Adapter<LowestRoomRate> {
  private val RESPONSE_NAMES = listOf("defaultRate", "memberRate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LowestRoomRate {
    var defaultRate: LowestRoomDefaultRate? = null
    var memberRate: LowestRoomMemberRate? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> defaultRate = RatePlanDiscountAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> memberRate = RatePlanAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return LowestRoomRate(
      defaultRate = defaultRate,
      memberRate = memberRate
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: LowestRoomRate) {
    writer.name("defaultRate")
    RatePlanDiscountAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.defaultRate)
    writer.name("memberRate")
    RatePlanAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.memberRate)
  }
}
