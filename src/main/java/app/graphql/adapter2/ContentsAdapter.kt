package app.graphql.adapter2

import app.hotel.query.GetHotelQuery

/**
 * Builds GetHotelQuery.GetHotelExtrasContent. contents is a nullable list of nullable KeyValue
 * entries, each handled by KeyValueAdapter.
 */
object ContentsAdapter : qx.a_2<GetHotelQuery.GetHotelExtrasContent> {
  private val RESPONSE_FIELDS = listOf("contents")

  override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): GetHotelQuery.GetHotelExtrasContent {
    var contents: List<GetHotelQuery.KeyValue?>? = null

    while (true) {
      when (reader.o1(RESPONSE_FIELDS)) {
        0 -> contents = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(KeyValueAdapter, false, 1, null)))).a(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetHotelQuery.GetHotelExtrasContent(
      contents = contents,
    )
  }

  override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: GetHotelQuery.GetHotelExtrasContent) {
    writer.A0("contents")
    // Keep this wrapping identical to the one on the read side.
    qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.d(KeyValueAdapter, false, 1, null)))).b(writer, customScalarAdapters, value.contents)
  }
}
