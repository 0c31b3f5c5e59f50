package app.reservation.adapter

import cancelreservation.UpcomingReservationsQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object CurrentReservationsAdapter : a_2<UpcomingReservationsQuery.SearchReservations> {
    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): UpcomingReservationsQuery.SearchReservations {
        var _currentReservations: List<UpcomingReservationsQuery.CurrentReservation?>? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // This matches the declared type: both the list and each element may be null.
                0 -> _currentReservations = b_2.b(b_2.a(b_2.b(b_2.c(CurrentReservationAdapter, true)))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing currentReservations field yields null, not an empty list.
        return UpcomingReservationsQuery.SearchReservations(_currentReservations)
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: UpcomingReservationsQuery.SearchReservations,
    ) {
        writer.A0("currentReservations")
        // The writer uses the same adapter chain as the reader, so both sides agree on
        // nullability.
        b_2.b(b_2.a(b_2.b(b_2.c(CurrentReservationAdapter, true)))).b(writer, customScalarAdapters, value.currentReservations)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "currentReservations"
    )
}
