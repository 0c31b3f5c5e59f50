package app.hotel.graphql

import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object HtmlContentAdapter : a_2<TermsAndConditionsText> {
  private val RESPONSE_NAMES = listOf("html", "plaintext")

  override fun a(
    reader: f_2,
    customScalarAdapters: k_2,
  ): TermsAndConditionsText {
    var html: String? = null
    var plaintext: String? = null

    // Neither field is checked after the loop. An object with only "html" yields
    // TermsAndConditionsText with plaintext null.
    loop@ while (true) {
      // Branch numbers are positions in RESPONSE_NAMES. Both fields share one adapter, so a
      // mismatch would swap values silently.
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> html = b_2.i.a(reader, customScalarAdapters)
        1 -> plaintext = b_2.i.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return TermsAndConditionsText(
      html = html,
      plaintext = plaintext
    )
  }

  override fun b(
    writer: g_2,
    customScalarAdapters: k_2,
    value: TermsAndConditionsText,
  ) {
    writer.A0("html")
    b_2.i.b(writer, customScalarAdapters, value.html)
    writer.A0("plaintext")
    b_2.i.b(writer, customScalarAdapters, value.plaintext)
  }
}
