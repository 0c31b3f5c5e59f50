package app.reservation.adapter

import cancelreservation.ModifyReservationMutation
import qx.b_2
import qx.k_2
import ux.g_2

/**
 * Serializes the two variables of ModifyReservationMutation.
 */
object ReservationLookupVariablesAdapter {
    fun serializeVariables(
        writer: g_2,
        value: ModifyReservationMutation,
        customScalarAdapters: k_2,
        withDefaultValues: Boolean,
    ) {
        // Both variables are always written, confirmationId before guestLastName.
        writer.A0("confirmationId")
        b_2.a.b(writer, customScalarAdapters, value.confirmationId)
        writer.A0("guestLastName")
        b_2.a.b(writer, customScalarAdapters, value.guestLastName)
    }

}
