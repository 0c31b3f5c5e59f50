package app.graphql.adapter2

import app.hotel.query.SearchPoisByPlaceIdQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Top-level result of the place-id search; each element is parsed by PlaceDetailsAdapter.
 */
object SearchPoisByPlaceIdAdapter : a_2<SearchPoisByPlaceIdQuery.SearchPoisByPlaceIdData> {
        private val FIELD_NAMES = listOf("searchPoisByPlaceId")

    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): SearchPoisByPlaceIdQuery.SearchPoisByPlaceIdData {
        // Null until the field is read, so a response without it gives data with a null list.
        var searchPoisByPlaceId: List<SearchPoisByPlaceIdQuery.SearchPoisByPlaceId?>? = null
        while (true) {
            when (reader.o1(FIELD_NAMES)) {
                // Keep this wrapper chain identical to the one used for writing in b.
                0 -> searchPoisByPlaceId = b_2.b(b_2.a(b_2.b(b_2.d(PlaceDetailsAdapter, false, 1, null)))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        return SearchPoisByPlaceIdQuery.SearchPoisByPlaceIdData(
          searchPoisByPlaceId = searchPoisByPlaceId
        )
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: SearchPoisByPlaceIdQuery.SearchPoisByPlaceIdData,
    ) {
        writer.A0("searchPoisByPlaceId")
        b_2.b(b_2.a(b_2.b(b_2.d(PlaceDetailsAdapter, false, 1, null)))).b(writer, customScalarAdapters, value.searchPoisByPlaceId)
    }
}
