package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.b_2

object HtmlBodyAdapter : qx.a_2<GetHotelQuery.AdditionalBodyText> {
  private val RESPONSE_KEYS = listOf("html")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      GetHotelQuery.AdditionalBodyText {
    var html: String? = null

    // Only "html" is matched. If it is missing, AdditionalBodyText.html stays null, and if it
    // repeats, the last value is kept.
    loop@ while (true) {
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> html = b_2.i.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.AdditionalBodyText(
      html = html
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value_: GetHotelQuery.AdditionalBodyText
  ) {
    writer.A0("html")
    b_2.i.b(writer, customScalarAdapters, value_.html)
  }
}
