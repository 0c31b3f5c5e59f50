package app.graphql.adapter3

import app.hotel.roomrate.RoomInfoQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object AgeRequiredAdapter2 : a_2<RoomInfoQuery.ChildAge> {
  override fun a(reader: f_2, customScalarAdapters: k_2): RoomInfoQuery.ChildAge {
    // Stays null when the key is absent, so callers see three states: true, false and not sent.
    var ageRequired: Boolean? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> ageRequired = b_2.l.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return RoomInfoQuery.ChildAge(
      ageRequired = ageRequired
    )
  }

  override fun b(writer: g_2, customScalarAdapters: k_2, value: RoomInfoQuery.ChildAge) {
    writer.A0("ageRequired")
    b_2.l.b(writer, customScalarAdapters, value.ageRequired)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "ageRequired"
  )
}
