package app.reservation.adapter

import cancelreservation.UpcomingReservationsQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

/**
 * Top-level adapter for UpcomingReservationsQuery results.
 */
object CurrentSearchRootAdapter : a_2<UpcomingReservationsQuery.Data> {
    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): UpcomingReservationsQuery.Data {
        var _searchReservations: UpcomingReservationsQuery.SearchReservations? = null
        while (true) {
            // Branch 0 matches searchReservations, the only name in RESPONSE_NAMES. Anything else
            // ends the loop.
            when (reader.o1(RESPONSE_NAMES)) {
                0 -> _searchReservations = b_2.b(b_2.d(CurrentReservationsAdapter, false, 1, null)).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // An absent searchReservations leaves Data holding null rather than failing.
        return UpcomingReservationsQuery.Data(_searchReservations)
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: UpcomingReservationsQuery.Data,
    ) {
        writer.A0("searchReservations")
        b_2.b(b_2.d(CurrentReservationsAdapter, false, 1, null)).b(writer, customScalarAdapters, value.searchReservations)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "searchReservations"
    )
}
