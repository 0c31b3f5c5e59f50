package app.reservation.adapter

import cancelreservation.PastReservationsQuery
import qx.b_2
import qx.k_2
import ux.g_2

/**
 * Serializes the PastReservationsQuery variables.
 */
object DateRangeVariablesAdapter {
    fun serializeVariables(
        writer: g_2,
        value: PastReservationsQuery,
        customScalarAdapters: k_2,
        withDefaultValues: Boolean,
    ) {
        // Both dates are always written, startDate first.
        writer.A0("startDate")
        b_2.a.b(writer, customScalarAdapters, value.startDate)
        writer.A0("endDate")
        b_2.a.b(writer, customScalarAdapters, value.endDate)
    }

}
