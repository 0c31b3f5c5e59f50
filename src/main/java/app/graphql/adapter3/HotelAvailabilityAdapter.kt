package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Both fields are optional, so a response carrying neither still yields a Data with both null.
 */
object HotelAvailabilityAdapter : a_2<LandeVoQuery.Data> {
  override fun a(reader: f_2, customScalarAdapters: k_2): LandeVoQuery.Data {
    var getHotelAvailabilityLandeVo: LandeVoQuery.GetHotelAvailabilityLandeVo? = null
    var fetchHotelSummary: List<LandeVoQuery.FetchHotelSummary?>? = null
    while (true) {
      // Each case number is a position in RESPONSE_NAMES and any other result ends the loop. A
      // repeated key overwrites the earlier value.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> getHotelAvailabilityLandeVo = b_2.b(b_2.d(RoomRateSummaryAdapter)).a(reader, customScalarAdapters)
        1 -> fetchHotelSummary = b_2.b(b_2.a(b_2.b(b_2.d(HotelDetailsAdapter)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return LandeVoQuery.Data(
      getHotelAvailabilityLandeVo = getHotelAvailabilityLandeVo,
      fetchHotelSummary = fetchHotelSummary
    )
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, value: LandeVoQuery.Data) {
    writer.A0("getHotelAvailabilityLandeVo")
    b_2.b(b_2.d(RoomRateSummaryAdapter)).b(writer, customScalarAdapters, value.getHotelAvailabilityLandeVo)
    writer.A0("fetchHotelSummary")
    // Keep this chain identical to the one in a, or a written value will not read back the same.
    b_2.b(b_2.a(b_2.b(b_2.d(HotelDetailsAdapter)))).b(writer, customScalarAdapters, value.fetchHotelSummary)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "getHotelAvailabilityLandeVo",
    "fetchHotelSummary"
  )
}
