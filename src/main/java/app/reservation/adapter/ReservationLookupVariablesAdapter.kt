/*
 * Writes the confirmationId and guestLastName variables of ModifyReservationMutation as two string
 * pairs into an object the caller has already opened.
 */
package app.reservation.adapter

import cancelreservation.ModifyReservationMutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object ReservationLookupVariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: ModifyReservationMutation,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Both values go through the non-null StringAdapter, so neither is ever written as null.
        writer.name("confirmationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)
        writer.name("guestLastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.guestLastName)
    }

}
