package app.reservation.adapter

import cancelreservation.GetReservationDetailsQuery
import qx.Adapters
import qx.CustomScalarAdapters
import ux.JsonWriter

/**
 * Writes the two query variables, confirmationId and guestLastName, each as a string. No email
 * variable is written here.
 */
internal object FetchVariablesAdapter {
    fun writeVariables(writer: JsonWriter, value: GetReservationDetailsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("confirmationId")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)
        writer.name("guestLastName")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.guestLastName)
    }
}
