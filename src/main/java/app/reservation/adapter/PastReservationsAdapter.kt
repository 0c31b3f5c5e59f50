package app.reservation.adapter

import cancelreservation.PastReservationsQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object PastReservationsAdapter : a_2<PastReservationsQuery.SearchReservations> {
    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): PastReservationsQuery.SearchReservations {
        var _pastReservations: List<PastReservationsQuery.PastReservation?>? = null
        while (true) {
            when (reader.o1(RESPONSE_NAMES)) {
                // This matches the declared type: both the list and each element may be null.
                0 -> _pastReservations = b_2.b(b_2.a(b_2.b(b_2.c(PastReservationAdapter, true)))).a(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing pastReservations field yields null, not an empty list.
        return PastReservationsQuery.SearchReservations(_pastReservations)
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: PastReservationsQuery.SearchReservations,
    ) {
        writer.A0("pastReservations")
        // The writer uses the same adapter chain as the reader, so both sides agree on
        // nullability.
        b_2.b(b_2.a(b_2.b(b_2.c(PastReservationAdapter, true)))).b(writer, customScalarAdapters, value.pastReservations)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "pastReservations"
    )
}
