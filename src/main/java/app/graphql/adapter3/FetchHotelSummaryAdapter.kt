package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * This reads RoomInfoQuery.Data with HotelAdapter. LandeVoQuery.Data is read by
 * HotelAvailabilityAdapter with HotelDetailsAdapter.
 */
object FetchHotelSummaryAdapter : a_2<RoomInfoQuery.Data> {
  override fun a(reader: f_2, customScalarAdapters: k_2): RoomInfoQuery.Data {
    // Optional, so it stays null when the key is absent.
    var fetchHotelSummary: List<RoomInfoQuery.FetchHotelSummary?>? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> fetchHotelSummary = b_2.b(b_2.a(b_2.b(b_2.d(HotelAdapter)))).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return RoomInfoQuery.Data(
      fetchHotelSummary = fetchHotelSummary
    )
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, value: RoomInfoQuery.Data) {
    writer.A0("fetchHotelSummary")
    b_2.b(b_2.a(b_2.b(b_2.d(HotelAdapter)))).b(writer, customScalarAdapters, value.fetchHotelSummary)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "fetchHotelSummary"
  )
}
