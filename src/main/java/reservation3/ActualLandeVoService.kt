/*
 * Fetches availability for the current booking through a GraphQL query and turns each requested
 * room code into a PendingRoom2 carrying the charges for the booking's rate plan. The booking
 * context supplies the hotel, dates, room count and rate plan to the query, and its rate plan code
 * also selects the rate. The response's rooms and rate entries are each matched to a room code by
 * key. A MiriVexException raised inside the query block is rethrown wrapped as ServiceUnavailable,
 * while a response with errors yields an empty list.
 */
package reservation3

import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContextService
import app.provider.ProviderLookupApi
import app.hotel.query2.GetLandeVoQuery
import app.hotel5.PendingRoom2
import app.booking.mapping.toSearchRequest
import chi.mobile.model.RoomStayCharges2
import dates.DaysBetween
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import service.RoomsService

/**
 * apolloClient runs the query, configsService maps the currency code to the currency stored on
 * each rate, and bookingContextService supplies the booking being priced.
 */
class ActualLandeVoService(private val apolloClient: ApolloClient, private val configsService: ProviderLookupApi, private val bookingContextService: BookingContextService) : RoomsService {

    @Throws(MiriVexException.ServiceUnavailable::class)
    override suspend fun getPendingRooms(currencyCode: String, roomCodes: List<String>): List<PendingRoom2> {
        // The booking context is read outside the try, so a MiriVexException from it reaches callers
        // without being rewrapped.
        val bookingContext = bookingContextService.getBookingContext()
        try {
            val response = apolloClient.query(
                GetLandeVoQuery(
                    bookingContext.hotelCode,
                    bookingContext.checkInDate.toString(),
                    bookingContext.checkOutDate.toString(),
                    bookingContext.rooms.size,
                    currencyCode,
                    listOf(bookingContext.ratePlanCode),
                    Optional.presentIfNotNull(bookingContext.clientFileId),
                    roomCodes
                )
            ).execute()

            // GraphQL errors are not raised here: they reach callers as an empty result, the same
            // as having no rooms.
            if (response.hasErrors()) {
                return emptyList()
            }

            // A missing fees or landeVo block empties the whole result, even when the other one
            // is present.
            val fees: List<GetLandeVoQuery.RoomRate> = response.data?.getHotelAvailabilityLandeVo?.landeVo ?: return emptyList()

            val landeVo = response.data?.getHotelAvailabilityLandeVo?.rooms ?: return emptyList()

            // Output follows the order of roomCodes, and a repeated code gives a repeated entry.
            // Each key lookup uses firstOrNull, so only the first entry with that key counts.
            return buildList {
                roomCodes.forEach { roomCode ->
                    val room = landeVo.firstOrNull { it.key == roomCode }?.value
                    // Stays null when no rate matches the booking's rate plan, and the room is
                    // then added with null charges.
                    var rate: RoomStayCharges2? = null
                    val rates = fees.firstOrNull { it.key == roomCode }?.value ?: emptyList()

                    // Each matching rate overwrites the previous one: the default rate wins over the
                    // alternate one, and a rate for another rate plan keeps the current selection.
                    rates.forEach { roomRate ->
                        val defaultRate = roomRate.value?.defaultRate?.hotelRoomRateFields
                        val alternateRate = roomRate.value?.memberRate?.hotelRoomRateFields
                        rate = if (defaultRate?.ratePlanCode == bookingContext.ratePlanCode) {
                            // Both branches build the charges the same way: the stay length is
                            // DaysBetween of check-in and check-out, and the currency is replaced
                            // by the one configured for currencyCode.
                            defaultRate.toSearchRequest(
                                bookingContext.checkInDate,
                                bookingContext.checkOutDate,
                                DaysBetween.between(bookingContext.checkInDate, bookingContext.checkOutDate)
                            ).copy(currency = configsService.getCurrency(currencyCode))
                        } else if (alternateRate?.ratePlanCode == bookingContext.ratePlanCode) {
                            alternateRate.toSearchRequest(
                                bookingContext.checkInDate,
                                bookingContext.checkOutDate,
                                DaysBetween.between(bookingContext.checkInDate, bookingContext.checkOutDate)
                            ).copy(currency = configsService.getCurrency(currencyCode))
                        } else {
                            rate
                        }
                    }

                    // A code with no room entry is skipped, and the rate computed for it is
                    // discarded.
                    if (room != null) {
                        add(
                            PendingRoom2(
                                room.code ?: "",
                                room.title ?: "",
                                room.subTitle ?: "",
                                1,
                                0,
                                room.maxOccupancy ?: 2,
                                room.extraBed ?: false,
                                roomStayCharges = rate
                            )
                        )
                    }
                }
            }
        } catch (e: MiriVexException) {
            // The caught exception is kept as the cause.
            throw MiriVexException.ServiceUnavailable(e)
        }
    }
}
