package app.graphql.adapter3

import app.hotel.graphql.RoomRateAdapter
import app.hotel.graphql.RoomRateFields
import app.hotel.roomrate.LandeVoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object TypenameWrapperAdapter : a_2<LandeVoQuery.DefaultRate> {
  override fun a(reader: f_2, customScalarAdapters: k_2): LandeVoQuery.DefaultRate {
    val rewindedJsonReader: f_2 = reader
    var __typename: String? = null
    // Only index 0 continues this loop, so __typename is taken only if it comes before every other
    // key.
    while (rewindedJsonReader.o1(RESPONSE_NAMES) == 0) {
      __typename = b_2.a.a(rewindedJsonReader, customScalarAdapters)
    }
    rewindedJsonReader.q()
    // q() runs first, and RoomRateAdapter then reads the fragment fields from this same reader.
    val hotelRoomRateFields: RoomRateFields = RoomRateAdapter.a(rewindedJsonReader, customScalarAdapters)
    return LandeVoQuery.DefaultRate(
      typename = __typename ?: qx.f_2.a(rewindedJsonReader, "__typename"),
      hotelRoomRateFields = hotelRoomRateFields
    )
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, value: LandeVoQuery.DefaultRate) {
    writer.A0("__typename")
    b_2.a.b(writer, customScalarAdapters, value.typename)
    // Fragment fields go into the same object after __typename, under no key of their own.
    RoomRateAdapter.b(writer, customScalarAdapters, value.hotelRoomRateFields)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
