package app.graphql.adapter2

import app.hotel.query.SearchPlacesByTermQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Handles the single top-level field of the term search; each list element goes through
 * PlaceSummaryAdapter.
 */
object SearchPoisByTermAdapter : a_2<SearchPlacesByTermQuery.SearchPlacesByTermData> {
        private val FIELD_NAMES = listOf("searchPoisByTerm")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): SearchPlacesByTermQuery.SearchPlacesByTermData {
        // Stays null when the response has no such field.
        var searchPoisByTerm: List<SearchPlacesByTermQuery.SearchPoisByTerm?>? = null
        while (true) {
            when (reader.o1(FIELD_NAMES)) {
                // Keep this adapter chain identical to the one in b, so both sides agree on the
                // shape.
                0 -> searchPoisByTerm = b_2.b(b_2.a(b_2.b(b_2.d(PlaceSummaryAdapter, false, 1, null)))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return SearchPlacesByTermQuery.SearchPlacesByTermData(
          searchPoisByTerm = searchPoisByTerm
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: SearchPlacesByTermQuery.SearchPlacesByTermData,
    ) {
        writer.A0("searchPoisByTerm")
        b_2.b(b_2.a(b_2.b(b_2.d(PlaceSummaryAdapter, false, 1, null)))).b(writer, customScalarAdapters, value.searchPoisByTerm)
    }
}
