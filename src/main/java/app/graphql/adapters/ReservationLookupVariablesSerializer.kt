package app.graphql.adapters

import app.hotel.query2.LookupReservationQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter as JsonWriter2
import com.apollographql.apollo.api.StringAdapter

/**
 * Writes both LookupReservationQuery variables in this order; neither one is optional.
 */
object ReservationLookupVariablesSerializer {
    fun write(writer: JsonWriter2, value: LookupReservationQuery, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("confirmationId")
        StringAdapter.toJson(writer, customScalarAdapters, value.confirmationId)
        writer.name("guestLastName")
        StringAdapter.toJson(writer, customScalarAdapters, value.guestLastName)
    }
}
