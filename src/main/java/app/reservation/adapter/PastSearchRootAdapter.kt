package app.reservation.adapter

import cancelreservation.PastReservationsQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Top-level adapter for PastReservationsQuery results.
 */
object PastSearchRootAdapter : a_2<PastReservationsQuery.Data> {
    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): PastReservationsQuery.Data {
        var _searchReservations: PastReservationsQuery.SearchReservations? = null
        while (true) {
            // Branch 0 matches searchReservations, the only name in RESPONSE_NAMES. Anything else
            // ends the loop.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _searchReservations = b_2.b(b_2.d(PastReservationsAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent searchReservations leaves Data holding null rather than failing.
        return PastReservationsQuery.Data(_searchReservations)
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: PastReservationsQuery.Data,
    ) {
        writer.A0("searchReservations")
        b_2.b(b_2.d(PastReservationsAdapter, false, 1, null)).b(writer, customScalarAdapters, value.searchReservations)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "searchReservations"
    )
}
