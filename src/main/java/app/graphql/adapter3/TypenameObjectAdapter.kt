package app.graphql.adapter3

import app.hotel.graphql.RoomRateAdapter
import app.hotel.graphql.RoomRateFields
import app.hotel.roomrate.LandeVoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object TypenameObjectAdapter : a_2<LandeVoQuery.MemberRate> {
  override fun a(reader: f_2, customScalarAdapters: k_2): LandeVoQuery.MemberRate {
    // Only the __typename pass happens in this loop. The first other key ends it.
    val rewindedJsonReader: f_2 = reader
    var __typename: String? = null
    while (rewindedJsonReader.o1(RESPONSE_NAMES) == 0) {
      __typename = b_2.a.a(rewindedJsonReader, customScalarAdapters)
    }
    rewindedJsonReader.q()
    // q() is called before this, and RoomRateAdapter reads the rate fields from the same reader.
    val hotelRoomRateFields: RoomRateFields = RoomRateAdapter.a(rewindedJsonReader, customScalarAdapters)
    return LandeVoQuery.MemberRate(
      typename = __typename ?: qx.f_2.a(rewindedJsonReader, "__typename"),
      hotelRoomRateFields = hotelRoomRateFields
    )
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, value: LandeVoQuery.MemberRate) {
    writer.A0("__typename")
    b_2.a.b(writer, customScalarAdapters, value.typename)
    // Rate fields are written flat beside __typename, with no key of their own.
    RoomRateAdapter.b(writer, customScalarAdapters, value.hotelRoomRateFields)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
