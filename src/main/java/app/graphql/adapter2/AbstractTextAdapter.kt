package app.graphql.adapter2

import app.hotel.query.GetHotelQuery

/**
 * Reads and writes GetHotelQuery.AbstractTextHolder. Its single html field holds an AbstractText
 * object, not a string.
 */
object AbstractTextAdapter : qx.a_2<GetHotelQuery.AbstractTextHolder> {
  private val RESPONSE_FIELDS = listOf("abstractText")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelQuery.AbstractTextHolder {
    var html: GetHotelQuery.AbstractText? = null

    while (true) {
      when (reader.o1(RESPONSE_FIELDS)) {
        0 -> html = qx.b_2.b(qx.b_2.d(HtmlAdapter, false, 1, null)).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.AbstractTextHolder(
      html = html,
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelQuery.AbstractTextHolder) {
    writer.A0("abstractText")
    // Keep this adapter chain identical to the one on the read side.
    qx.b_2.b(qx.b_2.d(HtmlAdapter, false, 1, null)).b(writer, customScalarAdapters, value.html)
  }
}
