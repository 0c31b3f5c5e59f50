package app.graphql.adapter2

import app.hotel.query.GetHotelQuery

/**
 * Builds GetHotelQuery.HotelSummaryContent. The three text parts use three different adapters
 * (HtmlTextAdapter, HtmlBodyAdapter, HtmlAdapter2) and map to distinct types, so they are not
 * interchangeable.
 */
object TextBlockAdapter : qx.a_2<GetHotelQuery.HotelSummaryContent> {
  private val RESPONSE_FIELDS = listOf("title", "bodyText", "additionalBodyText", "highlightText")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelQuery.HotelSummaryContent {
    var title: String? = null
    var bodyText: GetHotelQuery.BodyText? = null
    var additionalBodyText: GetHotelQuery.AdditionalBodyText? = null
    var highlightText: GetHotelQuery.HighlightText? = null

    while (true) {
      // Branches follow RESPONSE_FIELDS by position, and any part not present stays null. The
      // writer still passes all four names in the same order.
      when (reader.o1(RESPONSE_FIELDS)) {
        0 -> title = qx.b_2.i.a(reader, customScalarAdapters)
        1 -> bodyText = qx.b_2.b(qx.b_2.d(HtmlTextAdapter, false, 1, null)).a(reader, customScalarAdapters)
        2 -> additionalBodyText = qx.b_2.b(qx.b_2.d(HtmlBodyAdapter, false, 1, null)).a(reader, customScalarAdapters)
        3 -> highlightText = qx.b_2.b(qx.b_2.d(HtmlAdapter2, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.HotelSummaryContent(
      title = title,
      bodyText = bodyText,
      additionalBodyText = additionalBodyText,
      highlightText = highlightText,
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelQuery.HotelSummaryContent) {
    writer.A0("title")
    qx.b_2.i.b(writer, customScalarAdapters, value.title)

    writer.A0("bodyText")
    qx.b_2.b(qx.b_2.d(HtmlTextAdapter, false, 1, null)).b(writer, customScalarAdapters, value.bodyText)

    writer.A0("additionalBodyText")
    qx.b_2.b(qx.b_2.d(HtmlBodyAdapter, false, 1, null)).b(writer, customScalarAdapters, value.additionalBodyText)

    writer.A0("highlightText")
    qx.b_2.b(qx.b_2.d(HtmlAdapter2, false, 1, null)).b(writer, customScalarAdapters, value.highlightText)
  }
}
