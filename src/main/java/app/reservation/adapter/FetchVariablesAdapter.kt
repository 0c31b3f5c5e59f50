/*
 * Writes the two string arguments of the reservation details query, confirmationId and then
 * guestLastName, as name and value pairs.
 */
package app.reservation.adapter

import cancelreservation.GetReservationDetailsQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

internal object FetchVariablesAdapter {
    /**
     * Both values use the non-null StringAdapter, and the pairs go into the object already open on
     * the writer.
     */
    fun writeVariables(writer: JsonWriter, value: GetReservationDetailsQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("confirmationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)
        writer.name("guestLastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.guestLastName)
    }
}
