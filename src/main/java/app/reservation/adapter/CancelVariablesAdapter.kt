package app.reservation.adapter

import cancelreservation.CancelReservationMutation
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonWriter

/**
 * Writes the three cancel mutation variables by name. Each goes through StringAdapter, so each is
 * written as a string value.
 */
internal object CancelVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: CancelReservationMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("confirmationId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)
        writer.name("guestLastName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guestLastName)
        writer.name("guestEmailAddress")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guestEmailAddress)
    }
}
