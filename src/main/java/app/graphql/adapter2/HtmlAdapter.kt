package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.b_2

object HtmlAdapter : qx.a_2<GetHotelQuery.AbstractText> {
  private val RESPONSE_KEYS = listOf("html")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      GetHotelQuery.AbstractText {
    var html: String? = null

    // A repeated "html" key overwrites the earlier value, and a missing one leaves html null in
    // AbstractText.
    loop@ while (true) {
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> html = b_2.i.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.AbstractText(
      html = html
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value_: GetHotelQuery.AbstractText
  ) {
    writer.A0("html")
    b_2.i.b(writer, customScalarAdapters, value_.html)
  }
}
