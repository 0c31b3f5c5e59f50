package app.fees

import app.fees.TaxAndFeesFields.Description

object DescriptionAdapter : qx.a_2<Description> {
  private val RESPONSE_NAMES: List<String> = listOf("shortText", "longText")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Description {
    var shortText: String? = null
    var longText: String? = null
    while (true) {
      // Indices follow RESPONSE_NAMES order; any other result ends the loop.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> shortText = qx.b_2.a.a(reader, customScalarAdapters)
        1 -> longText = qx.b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // qx.f_2.a must not return here; only then can shortText pass as non-null below.
    if (shortText == null) qx.f_2.a(reader, "shortText")

    return Description(
      shortText = shortText,
      longText = longText
    )
  }

  /**
   * Both keys are always written, longText even when null.
   */
  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Description) {
    writer.A0("shortText")
    qx.b_2.a.b(writer, customScalarAdapters, value.shortText)
    writer.A0("longText")
    qx.b_2.i.b(writer, customScalarAdapters, value.longText)
  }
}
