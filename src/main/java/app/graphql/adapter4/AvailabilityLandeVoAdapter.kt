package app.graphql.adapter4

import app.hotel4.RoomQueueQuery

object AvailabilityLandeVoAdapter: qx.a_2<RoomQueueQuery.HotelAvailability> {
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): RoomQueueQuery.HotelAvailability {
    var startDate: String? = null
    var endDate: String? = null
    var nights: Int? = null
    var ratePlans: List<RoomQueueQuery.RatePlan2?>? = null
    var landeVo: List<RoomQueueQuery.RoomRate2?>? = null
    var rooms: List<RoomQueueQuery.Room2>? = null
    var taxes: List<RoomQueueQuery.Tax?>? = null
    var fees: List<RoomQueueQuery.Fee?>? = null
    while (true) {
      // Branches 0 to 7 follow RESPONSE_NAMES order, so a new field needs both a list entry and a
      // branch.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> startDate = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> endDate = qx.b_2.a.a(reader, customScalarAdapters)
        2 -> nights = qx.b_2.b.a(reader, customScalarAdapters)
        // ratePlans and landeVo allow null entries but rooms does not.
        3 -> ratePlans = qx.b_2.a(qx.b_2.b(qx.b_2.c(StringKeyValueAdapter))).a(reader, customScalarAdapters)
        4 -> landeVo = qx.b_2.a(qx.b_2.b(qx.b_2.c(RoomRateEntryAdapter))).a(reader, customScalarAdapters)
        5 -> rooms = qx.b_2.a(qx.b_2.c(RoomFeatureEntryAdapter)).a(reader, customScalarAdapters)
        // taxes and fees are the only lists that may themselves be null, which matches their
        // missing fallback below.
        6 -> taxes = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(TaxAdapter, true)))).a(reader, customScalarAdapters)
        7 -> fees = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(FeeAdapter, true)))).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Six fields are required and fall back to qx.f_2.a with their name; taxes and fees pass
    // through as null.
    return RoomQueueQuery.HotelAvailability(startDate = startDate ?: qx.f_2.a(reader, "startDate"),
        endDate = endDate ?: qx.f_2.a(reader, "endDate"),
        nights = nights ?: qx.f_2.a(reader, "nights"),
        ratePlans = ratePlans ?: qx.f_2.a(reader, "ratePlans"),
        landeVo = landeVo ?: qx.f_2.a(reader, "landeVo"),
        rooms = rooms ?: qx.f_2.a(reader, "rooms"),
        taxes = taxes,
        fees = fees)
  }

  /**
   * Each field uses the same adapter chain as the reader above, so keep the two in step when
   * changing a type.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: RoomQueueQuery.HotelAvailability) {
    writer.A0("startDate")
    qx.b_2.a.b(writer, customScalarAdapters, value.startDate)
    writer.A0("endDate")
    qx.b_2.a.b(writer, customScalarAdapters, value.endDate)
    writer.A0("nights")
    qx.b_2.b.b(writer, customScalarAdapters, value.nights)
    writer.A0("ratePlans")
    qx.b_2.a(qx.b_2.b(qx.b_2.c(StringKeyValueAdapter))).b(writer, customScalarAdapters, value.ratePlans)
    writer.A0("landeVo")
    qx.b_2.a(qx.b_2.b(qx.b_2.c(RoomRateEntryAdapter))).b(writer, customScalarAdapters, value.landeVo)
    writer.A0("rooms")
    qx.b_2.a(qx.b_2.c(RoomFeatureEntryAdapter)).b(writer, customScalarAdapters, value.rooms)
    writer.A0("taxes")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(TaxAdapter, true)))).b(writer, customScalarAdapters, value.taxes)
    writer.A0("fees")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(FeeAdapter, true)))).b(writer, customScalarAdapters, value.fees)
  }

  private val RESPONSE_NAMES = listOf("startDate", "endDate", "nights", "ratePlans", "landeVo", "rooms", "taxes", "fees")
}
