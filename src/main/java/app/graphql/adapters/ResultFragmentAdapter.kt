package app.graphql.adapters

import app.hotel.graphql.RoomRateAdapter
import app.hotel.query2.GetLandeVoQuery.DefaultRate
import java.io.IOException
import kotlin.KotlinNothingValueException

object ResultFragmentAdapter : qx.a_2<DefaultRate> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  @Throws(IOException::class)
  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): DefaultRate {
    var typename: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> typename = qx.b_2.a.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Go back to the start of the object so the fragment can read its own fields
    reader.q()
    // Runs before the __typename check, so a missing __typename is reported only after the
    // fragment fields have been read.
    val hotelRoomRateFields = RoomRateAdapter.a(reader, customScalarAdapters)
    if (typename == null) {
      qx.f_2.a(reader, "__typename")
      throw KotlinNothingValueException()
    }
    return DefaultRate(typename = typename, hotelRoomRateFields = hotelRoomRateFields)
  }

  @Throws(IOException::class)
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: DefaultRate) {
    writer.A0("__typename")
    qx.b_2.a.b(writer, customScalarAdapters, value.typename)
    // The fragment fields are written straight after __typename with the same writer, and no new
    // object is started.
    RoomRateAdapter.b(writer, customScalarAdapters, value.hotelRoomRateFields)
  }
}
