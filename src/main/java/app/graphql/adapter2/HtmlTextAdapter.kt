package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.b_2

object HtmlTextAdapter : qx.a_2<GetHotelQuery.BodyText> {
  private val RESPONSE_KEYS = listOf("html")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      GetHotelQuery.BodyText {
    var html: String? = null

    // A missing "html" key gives BodyText a null html, and a duplicate keeps the later value.
    loop@ while (true) {
      when (reader.o1(RESPONSE_KEYS)) {
        0 -> html = b_2.i.a(reader, customScalarAdapters)
        else -> break@loop
      }
    }

    return GetHotelQuery.BodyText(
      html = html
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value_: GetHotelQuery.BodyText
  ) {
    writer.A0("html")
    b_2.i.b(writer, customScalarAdapters, value_.html)
  }
}
