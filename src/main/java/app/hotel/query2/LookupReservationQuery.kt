package app.hotel.query2

import app.graphql.adapters.ReservationLookupVariablesSerializer
import app.graphql.adapters.ReservationQueryDataAdapter
import qx.a_2
import qx.d
import qx.d0_2
import qx.k_2
import qx.y_2
import ux.g_2

/**
 * GraphQL query that looks up the status of an existing reservation.
 */
data class LookupReservationQuery(
    val confirmationId: String,
    val guestLastName: String,
) : d0_2<LookupReservationQuery.Data> {
    override fun a(): a_2<Data> = ReservationQueryDataAdapter.d()

    override fun b(): String = "5c2d54ad2ee543ab36dc3489fb7120b83e3986871e5f3518c5fd4d7b88f5c8b2"

    override fun c(): String = LookupReservationDocument.source()

    override fun d(
        writer: g_2,
        customScalarAdapters: k_2,
        withDefaultValues: Boolean,
    ) {
        ReservationLookupVariablesSerializer.write(writer, this, customScalarAdapters, withDefaultValues)
    }

    override fun name(): String = "LookupReservation"

    /**
     * fetchReservation is nullable while its status is not, so callers check fetchReservation for
     * null before reading status.
     */
    data class Data(
        val fetchReservation: FetchReservation?,
    ) : y_2.a_2

    data class FetchReservation(
        val status: String,
    )

    companion object LookupReservationDocument {
        fun source(): String {
            // confirmationId is sent as the confirmationOrCancellationId argument and
            // guestLastName as lastName, so the Kotlin names differ from the server's argument
            // names.
            return "query LookupReservation(\$confirmationId: String!, \$guestLastName: String!) { fetchReservation(confirmationOrCancellationId: \$confirmationId, lastName: \$guestLastName) { status } }"
        }
    }
}
