/*
 * Writes the startDate and endDate variables of PastReservationsQuery as name/value pairs, in that
 * order, so the writer must already be inside an open object.
 */
package app.reservation.adapter

import cancelreservation.PastReservationsQuery
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter

object DateRangeVariablesAdapter {
    fun serializeVariables(
        writer: JsonWriter,
        value: PastReservationsQuery,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // StringAdapter is the non-null string adapter, so each date is written as a string and
        // never as null.
        writer.name("startDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("endDate")
        StringAdapter.toJson(writer, customScalarAdapters, value.endDate)
    }

}
