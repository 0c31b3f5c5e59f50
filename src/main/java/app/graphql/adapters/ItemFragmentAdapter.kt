package app.graphql.adapters

import app.hotel.graphql.RoomRateAdapter
import app.hotel.query2.GetLandeVoQuery.MemberRate
import java.io.IOException
import kotlin.KotlinNothingValueException

/**
 * Same shape as ResultFragmentAdapter but builds a MemberRate. Keep both in step when the
 * room-rate fragment changes.
 */
object ItemFragmentAdapter : qx.a_2<MemberRate> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): MemberRate {
    var typename: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment can read its own fields
    reader.q()
    // Read before the __typename check, so the fragment fields are read before a missing
    // __typename is reported.
    val hotelRoomRateFields = RoomRateAdapter.a(reader, customScalarAdapters)
    if (typename == null) {
      qx.f_2.a(reader, "__typename")
      throw KotlinNothingValueException()
    }
    return MemberRate(typename = typename, hotelRoomRateFields = hotelRoomRateFields)
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: MemberRate) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.typename)
    RoomRateAdapter.b(writer, customScalarAdapters, value.hotelRoomRateFields)
  }
}
