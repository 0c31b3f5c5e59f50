package app.hotel.adapter

import app.hotels.HotelImagesQuery

/**
 * Adapter for the query's data
 */

@Suppress("UNUSED")
object HotelSummaryDataAdapter : qx.a_2<HotelImagesQuery.Data> {
    private val responseNames = listOf("fetchHotelSummary")

    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): HotelImagesQuery.Data {
        var fetchHotelSummary: List<HotelImagesQuery.FetchHotelSummary?>? = null

        // Reads only while the next name resolves to index 0. A repeat replaces the earlier list,
        // and absence leaves it null.
        while (reader.o1(responseNames) == 0) {
            fetchHotelSummary =
                qx.b_2.b(qx.b_2.a(qx.b_2.b(qx.b_2.c(ResultCodeAdapter, true)))).a(reader, customScalarAdapters)
        }

        return HotelImagesQuery.Data(fetchHotelSummary = fetchHotelSummary)
    }

    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: HotelImagesQuery.Data) {
        // This is the same adapter chain as in a, so change both together.
        writer.A0("fetchHotelSummary")
        qx.b_2.b(qx.b_2.a(qx.b_2.b( qx.b_2.c(ResultCodeAdapter, true)))).b(
                writer,
                customScalarAdapters,
                value.fetchHotelSummary,
            )
    }
}
