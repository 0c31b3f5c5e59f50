package app.hotel.graphql3

import app.hotel.images.HotelLowestRateQuery

object HotelAvailabilityDataAdapter : qx.a_2<HotelLowestRateQuery.Data> {

  /**
   * Index 0 maps to the first name and index 1 to the second. Reordering this list means
   * reordering the when branches.
   */
  private val RESPONSE_NAMES = listOf("getHotelAvailabilityLowestRate", "fetchHotelSummary")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelLowestRateQuery.Data {
    var getHotelAvailabilityLowestRate: List<HotelLowestRateQuery.HotelAvailabilityLowestRate?>? = null
    var fetchHotelSummary: List<HotelLowestRateQuery.FetchHotelSummary?>? = null

    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> getHotelAvailabilityLowestRate = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(RoomStayAdapter)))).a(reader, customScalarAdapters)
        // This fetchHotelSummary uses ChargeSummaryAdapter without the true flag, unlike
        // HotelSummaryCodeAdapter's use.
        1 -> fetchHotelSummary = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(ChargeSummaryAdapter)))).a(reader, customScalarAdapters)
        else -> break
      }
    }

    // Either list is null if its field was absent.
    return HotelLowestRateQuery.Data(
      getHotelAvailabilityLowestRate = getHotelAvailabilityLowestRate,
      fetchHotelSummary = fetchHotelSummary
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelLowestRateQuery.Data) {
    writer.A0("getHotelAvailabilityLowestRate")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(RoomStayAdapter)))).b(writer, customScalarAdapters, value.getHotelAvailabilityLowestRate)
    writer.A0("fetchHotelSummary")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(ChargeSummaryAdapter)))).b(writer, customScalarAdapters, value.fetchHotelSummary)
  }
}
