/*
 * Fetches availability for one requested room under the current booking's hotel, dates and rate
 * plan, then builds a LandeVoResponse. The response's rate entries are first narrowed to the
 * requested room code. Member and default rates matching the booking's rate plan are then picked
 * separately, and each is turned into a search request with a looked-up currency. The member
 * rate's charges win over the default's. Crib and rollaway complements are taken from whichever
 * rate carries them, so a missing room or rate leads to null charges and fewer complements rather
 * than an exception.
 */
package valdetix.service

import app.hotel.rooms.RoomComplement
import app.hotel.rooms.RoomComplementModel
import app.hotel.rooms.RoomCriteria2
import app.hotel.rooms.LandeVoResponse
import app.provider.ProviderLookupApi
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.provider.mirivex.exception.MiriVexException.BadRequest
import chi.mobile.provider.mirivex.exception.MiriVexException.ServiceUnavailable
import chi.mobile.service.booking.BookingContextService
import decimal.orZero
import kotlinx.datetime.LocalDate
import hotel.domain.AmenityType
import hotel.fetch.GetLandeVoQuery
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional

/**
 * Actual implementation to fetch a rate from the given [apolloClient].
 *
 * @param apolloClient Used to fetch rate data.
 * @param configsService Used to fetch available currencies.
 * @param bookingContextService Used to fetch current booking context info.
 */
internal class ActualRateService(
    private val apolloClient: ApolloClient,
    private val configsService: ProviderLookupApi,
    private val bookingContextService: BookingContextService,
) : RateService {
    /**
     * Read once when the service is constructed. Every later query uses this same returned object
     * for hotel code, dates and rate plan code.
     */
    private val bookingInfo = bookingContextService.getBookingContext()

    @Throws(BadRequest::class, ServiceUnavailable::class)
    override suspend fun fetchLandeVo(roomCriteria: RoomCriteria2): LandeVoResponse {
        // Each query asks for a single room at the booking's dates and rate plan. Any
        // MiriVexException becomes ServiceUnavailable.
        val queryResponse = try {
            apolloClient
                .query(
                    GetLandeVoQuery(
                        hotelCode = bookingInfo.hotelCode,
                        checkInDate = bookingInfo.checkInDate.toString(),
                        checkOutDate = bookingInfo.checkOutDate.toString(),
                        adults = roomCriteria.adults,
                        minors = Optional.present(roomCriteria.minors),
                        rooms = 1,
                        ratePlanCodes = Optional.presentIfNotNull(listOf(bookingInfo.ratePlanCode)),
                        ratePlanCategories = Optional.absent(),
                    )
                )
                .execute()
        } catch (e: MiriVexException) {
            throw ServiceUnavailable()
        }

        // A response with any GraphQL errors is reported as BadRequest without looking at its
        // data.
        return if (queryResponse.hasErrors()) {
            throw BadRequest()
        } else {
            // A missing availability payload raises IllegalStateException.
            val rateData = queryResponse.data?.getHotelAvailabilityLandeVo ?: throw IllegalStateException()
            // The stay dates come from the response, not from the booking. LocalDate.parse throws
            // if a string is not an ISO date.
            val checkInDate = LocalDate.parse(rateData.startDate)
            val checkOutDate = LocalDate.parse(rateData.endDate)
            val numberOfNights = rateData.nights

            // Keeps only the entry keyed by the requested room code. If none matches, both rates
            // below are null.
            val rateResponse =
                rateData.getLandeVoCopy()
                    .firstOrNull {
                        it.key == roomCriteria.roomCode
                    }
            // Searches that room's rate entries for the first default rate whose rate plan code
            // equals the booking's.
            val requestedDefaultRate =
                rateResponse
                    ?.value
                    ?.firstOrNull { rate ->
                        rate?.value?.defaultRate?.hotelRoomRateFields?.ratePlanCode ==
                                bookingInfo.ratePlanCode
                    }
                    ?.value
                    ?.defaultRate
            // Searched independently of the default rate, so the member rate may come from a
            // different entry of the same room.
            val requestedMemberRate =
                rateResponse
                    ?.value
                    ?.firstOrNull { rate ->
                        rate?.value?.memberRate?.hotelRoomRateFields?.ratePlanCode ==
                                bookingInfo.ratePlanCode
                    }
                    ?.value
                    ?.memberRate
            val memberRate = requestedMemberRate?.hotelRoomRateFields
            val defaultRate = requestedDefaultRate?.hotelRoomRateFields

            // Both conversions use the same dates and night count, then replace the currency with
            // the configured one for the rate's currency code.
            val memberRateResult =
                memberRate
                    ?.let {
                        it
                            .toSearchRequest(checkInDate, checkOutDate, numberOfNights)
                            .copy(currency = configsService.getCurrency(it.currencyCode))
                    }
            val defaultRateResult =
                defaultRate
                    ?.let {
                        it
                            .toSearchRequest(checkInDate, checkOutDate, numberOfNights)
                            .copy(currency = configsService.getCurrency(it.currencyCode))
                    }
            val roomCode = roomCriteria.roomCode
            // The member rate is preferred. If neither rate matched, roomStayCharges is null.
            val availableCharges = memberRateResult ?: defaultRateResult
            // At most two complements are added, crib before rollaway. Each is taken from the
            // member rate when it has one, otherwise from the default rate. For example, a member
            // rate with only a crib and a default rate with only a rollaway gives the member's
            // crib plus the default's rollaway. A missing available quantity becomes 0.
            val roomComplements =
                mutableListOf<RoomComplement>()
                    .apply {
                        (memberRate?.cribComplement ?: defaultRate?.cribComplement)
                            ?.roomComplementRuleFields
                            ?.let {
                                add(
                                    RoomComplement(
                                        amount = it.amount.orZero(),
                                        availableQuantity = it.totalAvailableQuantity ?: 0,
                                        roomComplementType = AmenityType.CRIB,
                                    )
                                )
                            }
                        (memberRate?.rollAwayComplement ?: defaultRate?.rollAwayComplement)
                            ?.roomComplementRuleFields
                            ?.let {
                                add(
                                    RoomComplement(
                                        amount = it.amount.orZero(),
                                        availableQuantity = it.totalAvailableQuantity ?: 0,
                                        roomComplementType = AmenityType.ROLLAWAY,
                                    )
                                )
                            }
                    }.toList()

            // The room code echoes the request, even when no rate was found for it.
            return LandeVoResponse(
                roomCode = roomCode,
                roomStayCharges = availableCharges,
                roomComplementModel = RoomComplementModel(rates = roomComplements),
            )
        }
    }
}
