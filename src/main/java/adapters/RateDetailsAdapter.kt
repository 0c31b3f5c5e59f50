/*
 * Converts a RequestedRoomRate to and from JSON. It holds an optional defaultRate parsed by
 * RatePlanDiscountAdapter and an optional memberRate parsed by RatePlanDiscountAdapter3. Both
 * nested objects are wrapped with obj().nullable(), so each may be absent or null on input, and
 * toJson writes both names every time, with null for a missing rate.
 */
package adapters

import app.hotel.availability.GetHotelLowestRateQuery.RequestedRoomDefaultRate
import app.hotel.availability.GetHotelLowestRateQuery.RequestedRoomMemberRate
import app.hotel.availability.GetHotelLowestRateQuery.RequestedRoomRate
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object RateDetailsAdapter : Adapter<RequestedRoomRate> {
  private val RESPONSE_NAMES: List<String> = listOf("defaultRate", "memberRate")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RequestedRoomRate {
    var defaultRate: RequestedRoomDefaultRate? = null
    var memberRate: RequestedRoomMemberRate? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The two rates use different adapters and result types, so swapping the adapters between
        // branch 0 and branch 1 would fail to compile.
        0 -> defaultRate = RatePlanDiscountAdapter.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        1 -> memberRate = RatePlanDiscountAdapter3.obj().nullable()
            .fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return RequestedRoomRate(
        defaultRate = defaultRate,
        memberRate = memberRate
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: RequestedRoomRate
  ) {
    // The write order, defaultRate and then memberRate, follows RESPONSE_NAMES.
    writer.name("defaultRate")
    RatePlanDiscountAdapter.obj().nullable()
        .toJson(writer, customScalarAdapters, value.defaultRate)
    writer.name("memberRate")
    RatePlanDiscountAdapter3.obj().nullable()
        .toJson(writer, customScalarAdapters, value.memberRate)
  }
}
