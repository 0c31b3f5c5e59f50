package app.graphql.adapter3

import app.hotel.roomrate.LandeVoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * All three parts are optional and stay null when absent. A repeated key keeps the last value.
 */
object HotelDetailsAdapter : a_2<LandeVoQuery.FetchHotelSummary> {
  override fun a(reader: f_2, customScalarAdapters: k_2): LandeVoQuery.FetchHotelSummary {
    var timeZoneInfo: LandeVoQuery.TimeZoneInfo? = null
    var participantDetails: LandeVoQuery.ParticipantDetails? = null
    var brandProduct: LandeVoQuery.BrandProduct? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        // timeZoneInfo is read by LocationAdapter. Any chain changed in a needs the same change in
        // b.
        0 -> timeZoneInfo = b_2.b(b_2.d(LocationAdapter)).a(reader, customScalarAdapters)
        1 -> participantDetails = b_2.b(b_2.d(ParticipantOptionsAdapter)).a(reader, customScalarAdapters)
        // brandProduct uses BrandCodeAdapter, not BrandProductAdapter, which maps
        // RoomInfoQuery.BrandProduct.
        2 -> brandProduct = b_2.b(b_2.d(BrandCodeAdapter)).a(reader, customScalarAdapters)
        else -> break
      }
    }
    return LandeVoQuery.FetchHotelSummary(
      timeZoneInfo = timeZoneInfo,
      participantDetails = participantDetails,
      brandProduct = brandProduct
    )
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, value: LandeVoQuery.FetchHotelSummary) {
    writer.A0("timeZoneInfo")
    b_2.b(b_2.d(LocationAdapter)).b(writer, customScalarAdapters, value.timeZoneInfo)
    writer.A0("participantDetails")
    b_2.b(b_2.d(ParticipantOptionsAdapter)).b(writer, customScalarAdapters, value.participantDetails)
    writer.A0("brandProduct")
    b_2.b(b_2.d(BrandCodeAdapter)).b(writer, customScalarAdapters, value.brandProduct)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "timeZoneInfo",
    "participantDetails",
    "brandProduct"
  )
}
