package app.graphql.adapter2

import app.hotel.query.GetHotelQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object HotelQueryAdapter : a_2<GetHotelQuery.Data> {
    private val FIELD_NAMES = listOf("fetchHotelSummary", "getHotelExtrasContent")

    override fun a (
        reader: f_2,
        customScalarAdapters: k_2
    ): GetHotelQuery.Data {
        var fetchHotelSummary: List<GetHotelQuery.FetchHotelSummary?>? = null
        var getHotelExtrasContent: GetHotelQuery.GetHotelExtrasContent? = null

        while (true) {
            when (reader.o1(FIELD_NAMES)) {
                // Unlike the other list fields, the element adapter is built with b_2.c(..., true)
                // instead of b_2.d; b makes the same call, so change both together.
                0 -> fetchHotelSummary = b_2.b(b_2.a(b_2.b(b_2.c(FetchHotelSummaryAdapter, true)))).a(reader, customScalarAdapters)
                // getHotelExtrasContent is a single object, not a list.
                1 -> getHotelExtrasContent = b_2.b(b_2.d(GetHotelExtrasContentAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either field may be null if the response left it out.
        return GetHotelQuery.Data(
            fetchHotelSummary = fetchHotelSummary,
            getHotelExtrasContent = getHotelExtrasContent
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: GetHotelQuery.Data,
    ) {
        writer.A0("fetchHotelSummary")
        b_2.b(b_2.a(b_2.b(b_2.c(FetchHotelSummaryAdapter, true)))).b(writer, customScalarAdapters, value.fetchHotelSummary)

        writer.A0("getHotelExtrasContent")
        b_2.b(b_2.d(GetHotelExtrasContentAdapter, false, 1, null)).b(writer, customScalarAdapters, value.getHotelExtrasContent)
    }
}
