package adapters

import app.hotel.availability.GetHotelLowestLandeVoAvailabilityQuery.CheckOutPolicy

/**
 * Same shape as TimeRestrictionAdapter but builds CheckOutPolicy; keep the two in step.
 */
internal object TimeWindowAdapter : qx.a_2<CheckOutPolicy> {
  private val RESPONSE_NAMES = listOf("time", "unrestricted")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      CheckOutPolicy {
    var time: String? = null
    var unrestricted: Boolean? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> time = qx.b_2.i.a(reader, customScalarAdapters)
        1 -> unrestricted = qx.b_2.l.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // Neither field is required, so a response with neither yields two nulls.
    return CheckOutPolicy(
    	time = time,
    	unrestricted = unrestricted
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: CheckOutPolicy,
  ) {
    writer.A0("time")
    qx.b_2.i.b(writer, customScalarAdapters, value.time)
    writer.A0("unrestricted")
    qx.b_2.l.b(writer, customScalarAdapters, value.unrestricted)
  }
}
