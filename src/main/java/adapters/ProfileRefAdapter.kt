package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.MemberRateAlt
import app.hotel.graphql.RoomRateAdapter

object ProfileRefAdapter : qx.a_2<MemberRateAlt> {
  private val fieldNames = listOf("__typename")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): MemberRateAlt {
    var typename: String? = null
    while (true) {
      when (reader.o1(fieldNames)) {
        0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object
    reader.q()
    // The fragment adapter reads after the rewind, so it starts from the object's beginning, not
    // where the __typename loop stopped.
    val hotelRoomRateFields = RoomRateAdapter.a(reader, customScalarAdapters)
    // The __typename check comes after the fragment read, so the fragment is read even when
    // __typename was absent.
    if (typename == null) {
      qx.f_2.a(reader, "__typename")
    }
    return MemberRateAlt(
      typename = typename,
      hotelRoomRateFields = hotelRoomRateFields
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: MemberRateAlt) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.typename)
    // No field name precedes this call, so the fragment's fields follow __typename.
    RoomRateAdapter.b(writer, customScalarAdapters, value.hotelRoomRateFields)
  }
}
