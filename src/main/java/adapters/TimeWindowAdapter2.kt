package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.CheckOutPolicy

/**
 * Neither field is checked after reading, so time and unrestricted both stay null when absent.
 */
object TimeWindowAdapter2 : qx.a_2<CheckOutPolicy> {
  private val fieldNames = listOf("time", "unrestricted")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): CheckOutPolicy {
    var time: String? = null
    var unrestricted: Boolean? = null
    while (true) {
      when (reader.o1(fieldNames)) {
        0 -> time = qx.b_2.i.a(reader, customScalarAdapters)
        1 -> unrestricted = qx.b_2.l.a(reader, customScalarAdapters)
        else -> break
      }
    }
    return CheckOutPolicy(
      time = time,
      unrestricted = unrestricted
    )
  }

  /**
   * Both fields are written even when null, in fieldNames order.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, `value`: CheckOutPolicy) {
    writer.A0("time")
    qx.b_2.i.b(writer, customScalarAdapters, value.time)
    writer.A0("unrestricted")
    qx.b_2.l.b(writer, customScalarAdapters, value.unrestricted)
  }
}
