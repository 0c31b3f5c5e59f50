package app.graphql.adapter2

import app.hotel.query.GetHotelQuery

/**
 * Builds GetHotelQuery.HighlightText, which TextBlockAdapter uses for highlightText. Its html
 * field is a plain nullable String.
 */
object HtmlAdapter2 : qx.a_2<GetHotelQuery.HighlightText> {
  private val RESPONSE_FIELDS = listOf("html")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelQuery.HighlightText {
    var html: String? = null

    while (true) {
      when (reader.o1(RESPONSE_FIELDS)) {
        0 -> html = qx.b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.HighlightText(
      html = html,
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelQuery.HighlightText) {
    writer.A0("html")
    qx.b_2.i.b(writer, customScalarAdapters, value.html)
  }
}
