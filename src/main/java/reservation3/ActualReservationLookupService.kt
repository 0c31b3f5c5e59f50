/*
 * Looks up a reservation's status by confirmation id and guest last name through a GraphQL query
 * and parses it into a ReservationStatus. Errors in the response go to throwForStatus, and every
 * MiriVexException raised inside the try reaches callers wrapped as ServiceUnavailable.
 */
package reservation3

import chi.mobile.provider.mirivex.exception.MiriVexException
import app.hotel.booking.ReservationStatus
import app.hotel.query2.LookupReservationQuery
import app.hotel.mapping.throwForStatus
import com.apollographql.apollo.ApolloClient

class ActualReservationLookupService(private val apolloClient: ApolloClient) : ReservationLookupService {

    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun lookupReservation(confirmationId: String, guestLastName: String): ReservationStatus {
        try {
            val response = apolloClient.query(LookupReservationQuery(confirmationId, guestLastName)).execute()
            if (response.hasErrors()) {
                // If this returns instead of throwing, execution continues to the status read
                // below.
                response.throwForStatus()
            }
            // A missing reservation or status becomes BadRequest, and like any MiriVexException
            // raised in this block it reaches callers as ServiceUnavailable.
            return ReservationStatus.parse(response.data?.fetchReservation?.status ?: throw MiriVexException.BadRequest())
        } catch (e: MiriVexException) {
            // The original exception is kept as the cause.
            throw MiriVexException.ServiceUnavailable(e)
        }
    }
}
