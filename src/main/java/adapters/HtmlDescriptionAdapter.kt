package adapters

import app.hotel.availability.GetPropertyDetailsPageQuery.AbstractText1

internal object HtmlDescriptionAdapter : qx.a_2<AbstractText1> {
  private val RESPONSE_NAMES = listOf("html")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2):
      AbstractText1 {
    var html: String? = null
    while (true) {
      when (reader.o1(RESPONSE_NAMES)) {
        0 -> html = qx.b_2.i.a(reader, customScalarAdapters)
        else -> break
      }
    }
    // html is optional; an object without it builds AbstractText1 with html null.
    return AbstractText1(
    	html = html
    )
  }

  override fun b(
    writer: ux.g_2,
    customScalarAdapters: qx.k_2,
    value: AbstractText1,
  ) {
    writer.A0("html")
    qx.b_2.i.b(writer, customScalarAdapters, value.html)
  }
}
