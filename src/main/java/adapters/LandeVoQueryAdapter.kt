package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.Data
import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.GetHotelAvailabilityLowestLandeVo
import app.hotel.graphql.HotelInfo

internal object LandeVoQueryAdapter : qx.a_2<Data> {
  private val RESPONSE_NAMES = listOf("getHotelAvailabilityLowestLandeVo", "fetchHotelSummary")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      Data {
    var getHotelAvailabilityLowestLandeVo:
        GetHotelAvailabilityLowestLandeVo?
        = null
    var fetchHotelSummary: List<HotelInfo?>? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> getHotelAvailabilityLowestLandeVo =
            qx.b_2.b(qx.b_2.c(RoomStayAdapter)).a(reader, customScalarAdapters)
        // HotelInfoAdapter is given true here and in b; if only one side changes, written data no
        // longer reads back the same way.
        1 -> fetchHotelSummary =
            qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(HotelInfoAdapter,
            true)))).a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither top-level field has a qx.f_2.a fallback, so either may come back null.
    return Data(
    	getHotelAvailabilityLowestLandeVo = getHotelAvailabilityLowestLandeVo,
    	fetchHotelSummary = fetchHotelSummary
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: Data,
  ) {
    // Key order follows RESPONSE_NAMES.
    writer.A0("getHotelAvailabilityLowestLandeVo")
    qx.b_2.b(qx.b_2.c(RoomStayAdapter)).b(writer,
        customScalarAdapters, value.getHotelAvailabilityLowestLandeVo)
    writer.A0("fetchHotelSummary")
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(HotelInfoAdapter,
        true)))).b(writer, customScalarAdapters, value.fetchHotelSummary)
  }
}
