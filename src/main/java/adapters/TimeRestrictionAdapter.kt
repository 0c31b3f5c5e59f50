package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.CheckInPolicy

internal object TimeRestrictionAdapter : qx.a_2<CheckInPolicy> {
  private val RESPONSE_NAMES = listOf("time", "unrestricted")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      CheckInPolicy {
    var time: String? = null
    var unrestricted: Boolean? = null
    // A field absent from the response leaves its variable null, and CheckInPolicy takes that null
    // as is.
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> time = qx.b_2.i.a(reader, customScalarAdapters)
        1 -> unrestricted = qx.b_2.l.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return CheckInPolicy(
    	time = time,
    	unrestricted = unrestricted
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: CheckInPolicy,
  ) {
    // The "time" key is written even when value.time is null, followed by "unrestricted".
    writer.A0("time")
    qx.b_2.i.b(writer, customScalarAdapters, value.time)
    writer.A0("unrestricted")
    qx.b_2.l.b(writer, customScalarAdapters, value.unrestricted)
  }
}
