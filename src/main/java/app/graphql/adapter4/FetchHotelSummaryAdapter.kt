package app.graphql.adapter4

import app.hotel4.FetchHotelQuery.Data
import app.hotel4.FetchHotelQuery.FetchHotelSummary

object FetchHotelSummaryAdapter : qx.a_2<Data> {
    private val RESPONSE_KEYS = listOf("fetchHotelSummary")
    /**
     * fetchHotelSummary is a nullable list whose elements may be null. Each element is read with
     * HotelAdapter.
     */
    override fun a(reader: ux.f_2, customScalarAdapters: qx.k_2): Data {
        var fetchHotelSummary: List<FetchHotelSummary?>? = null
        loop@ while (true) {
            when (reader.o1(RESPONSE_KEYS)) {
                0 -> fetchHotelSummary = qx.b_2.b(
                    qx.b_2.a(
                        qx.b_2.b(
                            qx.b_2.c(
                                HotelAdapter,
                                true
                            )
                        )
                    )
                ).a(reader, customScalarAdapters)
                else -> break@loop
            }
        }
        return Data(
            fetchHotelSummary = fetchHotelSummary
        )
    }

    /**
     * Uses the same wrapper chain as the reader, so the write mirrors the read.
     */
    override fun b(writer: ux.g_2, customScalarAdapters: qx.k_2, value: Data) {
        writer.A0("fetchHotelSummary")
        qx.b_2.b(
            qx.b_2.a(
                qx.b_2.b(
                    qx.b_2.c(
                        HotelAdapter,
                        true
                    )
                )
            )
        ).b(writer, customScalarAdapters, value.fetchHotelSummary)
    }
}
