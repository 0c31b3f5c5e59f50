package app.hotel.adapter

import app.hotels.FenvoFenQuery

/**
 * Adapter for the query's data
 */

@Suppress("UNUSED")
internal object SearchHotelsDataAdapter : qx.a_2<FenvoFenQuery.Data> {
    private val responseNames = listOf("searchHotelsByGeoLocation")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): FenvoFenQuery.Data {
        var searchHotelsByGeoLocation: List<FenvoFenQuery.Details?>? = null

        // Stops at the first result other than 0. The list chain wraps DetailsAdapter and must
        // stay identical to the one in b.
        while (reader.o1(responseNames) == 0) {
            searchHotelsByGeoLocation = qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(
                DetailsAdapter, false
            )))).a(reader, customScalarAdapters)
        }

        return FenvoFenQuery.Data(searchHotelsByGeoLocation = searchHotelsByGeoLocation)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: FenvoFenQuery.Data) {
        writer.A0("searchHotelsByGeoLocation")
        qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(
            DetailsAdapter, false
        )))).b(
            writer,
            customScalarAdapters,
            value.searchHotelsByGeoLocation,
        )
    }
}
