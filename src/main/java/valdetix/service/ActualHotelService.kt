/*
 * Fetches a hotel's summary through a GraphQL query and maps the response into a HotelSummary with
 * its list of rooms. Transport failures and GraphQL errors become the two declared exception
 * types. A response with errors or no data is never mapped.
 */
package valdetix.service

import app.hotel.rooms.HotelSummary
import app.hotel.rooms.PendingRoom
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.provider.mirivex.exception.MiriVexException.BadRequest
import chi.mobile.provider.mirivex.exception.MiriVexException.ServiceUnavailable
import hotel.fetch.FetchHotelQuery
import com.apollographql.apollo.ApolloClient

/**
 * Actual implementation to fetch hotel data from the given [apolloClient].
 *
 * @param apolloClient Used to fetch hotel data.
 */
internal class ActualHotelService(
    private val apolloClient: ApolloClient,
) : HotelService {
    @Throws(BadRequest::class, ServiceUnavailable::class)
    override suspend fun fetchHotelSummary(hotelCode: String): HotelSummary {
        // Any MiriVexException from the query is rethrown as ServiceUnavailable, so callers only
        // ever see the two declared exception types.
        val hotel = try {
            apolloClient
                .query(FetchHotelQuery(hotelCode))
                .execute()
        } catch (e: MiriVexException) {
            throw ServiceUnavailable()
        }

        // Any GraphQL error in the response turns the whole call into BadRequest, even if partial
        // data came back.
        return if (hotel.hasErrors()) {
            throw BadRequest()
        } else {
            // Null data or a null summary list raises IllegalStateException. An empty list makes
            // first() throw NoSuchElementException, and only the first summary is ever used.
            val summary = hotel.data?.fetchHotelSummary?.first() ?: throw IllegalStateException()
            // A null rooms list fails here with IllegalStateException. An empty list passes and
            // yields no pending rooms.
            val rooms = summary.rooms ?: error("Rooms list must not be empty.")
            // Null entries are dropped, and so is any room lacking a code, title or max occupancy.
            // A missing extraBed counts as false.
            val mappedRooms = rooms.filterNotNull().mapNotNull {
                if (it.code != null && it.title != null && it.maxOccupancy != null) {
                    PendingRoom(
                        roomCode = it.code,
                        roomTitle = it.title,
                        maxOccupancy = it.maxOccupancy!!,
                        extraBed = it.extraBed ?: false,
                    )
                } else {
                    null
                }
            }

            // If childAge or its maxChildAge is missing, the maximum child age falls back to 17.
            // adultOnly is true only when the response says so explicitly.
            HotelSummary(
                maxChildAge = summary.childAge?.maxChildAge ?: HOTEL_DEFAULT_MAX_CHILD_AGE,
                adultOnly = summary.hotelType?.adultOnly == true,
                childAgesRequired = summary.childAge?.ageRequired ?: false,
                pendingRooms = mappedRooms,
            )
        }
    }

    companion object {
        private const val HOTEL_DEFAULT_MAX_CHILD_AGE = 17
    }
}
