package app.reservation.adapter

import app.loyalty.hotel.LoyaltyDataAdapter
import app.loyalty.hotel.ReservationSummaryFields
import cancelreservation.PastReservationsQuery
import qx.a_2
import qx.b_2
import qx.k_2
import ux.f_2
import ux.g_2

object PastReservationAdapter : a_2<PastReservationsQuery.PastReservation> {
    override fun a(
        reader: f_2,
        customScalarAdapters: k_2,
    ): PastReservationsQuery.PastReservation {
        var _typename: String? = null
        // The loop repeats only while __typename matches. The first other result falls through and
        // always returns.
        while (true) {
            if (reader.o1(RESPONSE_NAMES) == 0) {
                _typename = b_2.a.a(reader, customScalarAdapters)
                continue
            }
            // Rewind so the fragment adapter reads the same object from its start
            reader.q()
            // All remaining fields come from the shared ReservationSummaryFields fragment adapter.
            val _reservationSummaryFields: ReservationSummaryFields = LoyaltyDataAdapter.a(reader, customScalarAdapters)
            // __typename is required. If it was never read, the read fails here.
            return PastReservationsQuery.PastReservation(
                typename = _typename ?: qx.f_2.a(reader, "__typename"),
                reservationSummaryFields = _reservationSummaryFields,
            )
        }
    }

    override fun b(
        writer: g_2,
        customScalarAdapters: k_2,
        value: PastReservationsQuery.PastReservation,
    ) {
        writer.A0("__typename")
        b_2.a.b(writer, customScalarAdapters, value.typename)
        // Fragment fields follow __typename in the same object.
        LoyaltyDataAdapter.b(writer, customScalarAdapters, value.reservationSummaryFields)
    }

    private val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )
}
