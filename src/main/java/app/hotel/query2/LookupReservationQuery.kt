/*
 * Describes a query that looks up a reservation's status by confirmation id and guest last name.
 * ReservationLookupVariablesSerializer writes the two constructor fields as variables, and
 * ReservationQueryDataAdapter parses the reply into Data.
 */
package app.hotel.query2

import app.graphql.adapters.ReservationLookupVariablesSerializer
import app.graphql.adapters.ReservationQueryDataAdapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.json.JsonWriter

/**
 * GraphQL query that looks up the status of an existing reservation.
 */
data class LookupReservationQuery(
    val confirmationId: String,
    val guestLastName: String,
) : Query<LookupReservationQuery.Data> {
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun adapter(): Adapter<Data> = ReservationQueryDataAdapter.obj()

    override fun id(): String = "5c2d54ad2ee543ab36dc3489fb7120b83e3986871e5f3518c5fd4d7b88f5c8b2"

    override fun document(): String = LookupReservationDocument.source()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The serializer must write names that match $confirmationId and $guestLastName in
        // source().
        ReservationLookupVariablesSerializer.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String = "LookupReservation"

    /**
     * Callers must handle a null fetchReservation. When it is present, status is a non-null
     * String.
     */
    data class Data(
        val fetchReservation: FetchReservation?,
    ) : Query.Data

    data class FetchReservation(
        val status: String,
    )

    companion object LookupReservationDocument {
        fun source(): String {
            // confirmationId is passed as the confirmationOrCancellationId argument, and
            // guestLastName is passed as lastName.
            return "query LookupReservation(\$confirmationId: String!, \$guestLastName: String!) { fetchReservation(confirmationOrCancellationId: \$confirmationId, lastName: \$guestLastName) { status } }"
        }
    }
}
