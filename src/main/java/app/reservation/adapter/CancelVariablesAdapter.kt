/*
 * Writes the cancel mutation's three string arguments as name and value pairs, each through the
 * non-null StringAdapter.
 */
package app.reservation.adapter

import cancelreservation.CancelReservationMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object CancelVariablesAdapter {
    /**
     * The pairs go into whatever object is already open on the writer, since this method neither
     * opens nor closes one.
     */
    fun writeVariables(writer: JsonWriter, value: CancelReservationMutation, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("confirmationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)
        writer.name("guestLastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.guestLastName)
        writer.name("guestEmailAddress")
        StringAdapter.toJson(writer, customScalarAdapters, value.guestEmailAddress)
    }
}
