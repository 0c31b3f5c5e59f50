package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * startDate, endDate, nights, landeVo, ratePlans and rooms are required. taxes and fees may stay
 * null.
 */
object RoomRateSummaryAdapter : a_2<LandeVoQuery.GetHotelAvailabilityLandeVo> {
  override fun a(reader: f_2, customScalarAdapters: k_2): LandeVoQuery.GetHotelAvailabilityLandeVo {
    var startDate: String? = null
    var endDate: String? = null
    var nights: Int? = null
    var taxes: List<LandeVoQuery.Tax?>? = null
    var fees: List<LandeVoQuery.Fee?>? = null
    var landeVo: List<LandeVoQuery.RoomRate?>? = null
    var ratePlans: List<LandeVoQuery.RatePlan?>? = null
    var rooms: List<LandeVoQuery.Room>? = null

    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> startDate = b_2.a.a(reader, customScalarAdapters)
        1 -> endDate = b_2.a.a(reader, customScalarAdapters)
        // nights is read as sent, not computed from startDate and endDate, so nothing here checks
        // that the three agree.
        2 -> nights = b_2.b.a(reader, customScalarAdapters)
        // taxes uses TypenameWrapperAdapter2, not TypenameWrapperAdapter, which maps
        // LandeVoQuery.DefaultRate.
        3 -> taxes = b_2.b(b_2.a(b_2.b(b_2.c(TypenameWrapperAdapter2, true)))).a(reader, customScalarAdapters)
        4 -> fees = b_2.b(b_2.a(b_2.b(b_2.c(TypenameProductAdapter, true)))).a(reader, customScalarAdapters)
        5 -> landeVo = b_2.a(b_2.b(b_2.d(ListEntryAdapter))).a(reader, customScalarAdapters)
        6 -> ratePlans = b_2.a(b_2.b(b_2.d(TextEntryAdapter))).a(reader, customScalarAdapters)
        // rooms is List<LandeVoQuery.Room> with non-null entries, while landeVo and ratePlans
        // allow null entries. Their chains differ to match.
        7 -> rooms = b_2.a(b_2.d(ObjectEntryAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Each missing required field goes to qx.f_2.a under its own name instead of becoming null.
    return LandeVoQuery.GetHotelAvailabilityLandeVo(
      startDate = startDate ?: qx.f_2.a(reader, "startDate"),
      endDate = endDate ?: qx.f_2.a(reader, "endDate"),
      nights = nights ?: qx.f_2.a(reader, "nights"),
      taxes = taxes,
      fees = fees,
      landeVo = landeVo ?: qx.f_2.a(reader, "landeVo"),
      ratePlans = ratePlans ?: qx.f_2.a(reader, "ratePlans"),
      rooms = rooms ?: qx.f_2.a(reader, "rooms")
    )
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, value: LandeVoQuery.GetHotelAvailabilityLandeVo) {
    writer.A0("startDate")
    b_2.a.b(writer, customScalarAdapters, value.startDate)
    writer.A0("endDate")
    b_2.a.b(writer, customScalarAdapters, value.endDate)
    writer.A0("nights")
    b_2.b.b(writer, customScalarAdapters, value.nights)
    writer.A0("taxes")
    b_2.b(b_2.a(b_2.b(b_2.c(TypenameWrapperAdapter2, true)))).b(writer, customScalarAdapters, value.taxes)
    writer.A0("fees")
    b_2.b(b_2.a(b_2.b(b_2.c(TypenameProductAdapter, true)))).b(writer, customScalarAdapters, value.fees)
    writer.A0("landeVo")
    b_2.a(b_2.b(b_2.d(ListEntryAdapter))).b(writer, customScalarAdapters, value.landeVo)
    writer.A0("ratePlans")
    b_2.a(b_2.b(b_2.d(TextEntryAdapter))).b(writer, customScalarAdapters, value.ratePlans)
    writer.A0("rooms")
    b_2.a(b_2.d(ObjectEntryAdapter)).b(writer, customScalarAdapters, value.rooms)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "startDate",
    "endDate",
    "nights",
    "taxes",
    "fees",
    "landeVo",
    "ratePlans",
    "rooms"
  )
}
