package app.hotel.graphql

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object TimeRestrictionDataAdapter : a_2<CheckInPolicy> {
  private val RESPONSE_NAMES = listOf("time", "unrestricted")

  override fun a(
    reader: f_2,
    customScalarAdapters: k_2,
  ): CheckInPolicy {
    var time: String? = null
    var unrestricted: Boolean? = null

    // Neither field is checked after the loop. Fields missing from the input reach CheckInPolicy
    // as null.
    loop@ while (true) {
      // Branch numbers follow positions in RESPONSE_NAMES, so keep the two in step.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> time = b_2.i.a(reader, customScalarAdapters)
        1 -> unrestricted = b_2.l.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return CheckInPolicy(
      time = time,
      unrestricted = unrestricted
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    value: CheckInPolicy,
  ) {
    writer.A0("time")
    b_2.i.b(writer, customScalarAdapters, value.time)
    writer.A0("unrestricted")
    b_2.l.b(writer, customScalarAdapters, value.unrestricted)
  }
}
