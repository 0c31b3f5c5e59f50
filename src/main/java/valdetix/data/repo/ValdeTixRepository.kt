/*
 * Prices booked rooms through RateService and merges the results with hotel summary and product
 * data into ValdeTixDataModel values. getValdeTixModel combines the booking-context and
 * search-criteria flows. Once both have emitted, each new value from either one runs a full pass:
 * fetch the summary, fetch rates per room code, build room models, look up the product, then emit
 * one model. Within a pass, repeated room codes reuse the first fetched response. MiriVexException
 * is rethrown by fetchLandeVo and turned into IllegalStateException inside the flow.
 */
package valdetix.data.repo

import hotel.domain.AmenityType
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContextService
import app.provider.ProviderLookupApi
import decimal.Decimal
import app.hotel.rooms.ExtraBedOption
import app.hotel.rooms.ValdeTixDataModel
import app.hotel.rooms.RoomCriteria
import app.hotel.rooms.RoomModel
import app.hotel.rooms.LandeVoResponse
import valdetix.service.HotelService
import valdetix.service.RateService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combineTransform
import app.search4.SearchContextProvider

class ValdeTixRepository(
    private val rateService: RateService,
    private val hotelService: HotelService,
    private val configsService: ProviderLookupApi,
    private val searchContextProvider: SearchContextProvider,
    private val bookingContextService: BookingContextService
) {
    /**
     * Returns one pair per criteria, in input order, but calls the service once per distinct
     * roomCode; later duplicates reuse the first response even if their adults, minors or extraBed
     * differ. For codes A, B, A this makes two calls and returns three pairs.
     */
    suspend fun fetchLandeVo(
        roomCriteria: List<RoomCriteria>
    ): List<Pair<String, LandeVoResponse>> {
        val landeVo: MutableList<Pair<String, LandeVoResponse>> = mutableListOf()
        return try {
            roomCriteria.forEach { criteria ->
                val existingLandeVoForSameCode =
                    landeVo.find { it.first == criteria.roomCode }

                if (existingLandeVoForSameCode != null) {
                    landeVo.add(criteria.roomCode to existingLandeVoForSameCode.second)
                } else {
                    landeVo.add(criteria.roomCode to rateService.fetchLandeVo(criteria))
                }
            }
            landeVo.toList()
        } catch (e: MiriVexException) {
            throw e
        }
    }

    /**
     * The summary and the emitted hotelCode come from the booking context; the hotelCode argument
     * only picks the pricing path and, when non-null, serves as the roomCode of a single criteria.
     */
    fun getValdeTixModel(hotelCode: String?): Flow<ValdeTixDataModel> =
        combineTransform(
            bookingContextService.observeBookingContext(),
            searchContextProvider.observeSearchCriteria()
        ) { bookingContext, searchCriteria ->
            try {
                val hotelSummary = hotelService.fetchHotelSummary(bookingContext.hotelCode)
                // With more than one booked room, each room is priced for 1 adult and 0 minors,
                // and its model reports the same occupancy.
                val hasMultiRoomLocked = bookingContext.rooms.size > 1
                val landeVo = mutableListOf<Pair<String, LandeVoResponse>>()
                // without a code, fetch rates per booked room, reusing rates already fetched for the same room code
                if (hotelCode == null) {
                    bookingContext.rooms.forEach { room ->
                        val adults = if (hasMultiRoomLocked) {
                            1
                        } else {
                            room.adults
                        }
                        val minors = if (!hasMultiRoomLocked) {
                            // A null minors count on a single-room booking becomes 0.
                            room.minors ?: 0
                        } else {
                            0
                        }
                        // Only the first complement's bed type is used; a room with no complements
                        // is priced with NONE.
                        val complementBedType = room.roomComplements
                            .firstOrNull()
                            ?.complementBedType ?: AmenityType.NONE

                        val criteria = RoomCriteria(
                            roomCode = room.roomCode,
                            adults = adults,
                            minors = minors,
                            extraBed = complementBedType
                        )

                        // As in fetchLandeVo, the lookup runs over the pairs built so far in this
                        // pass, so a repeated roomCode keeps the first room's rates.
                        val existingLandeVoForSameCode =
                            landeVo.find { it.first == room.roomCode }

                        if (existingLandeVoForSameCode != null) {
                            landeVo.add(room.roomCode to existingLandeVoForSameCode.second)
                        } else {
                            landeVo.add(room.roomCode to rateService.fetchLandeVo(criteria))
                        }
                    }
                } else {
                    val criteria = RoomCriteria(
                        roomCode = hotelCode,
                        adults = 1,
                        minors = 0,
                        extraBed = AmenityType.NONE,
                    )
                    landeVo.add(hotelCode to rateService.fetchLandeVo(criteria))
                }

                // Codes with no matching pending room in the summary are dropped, while duplicate
                // codes yield duplicate models.
                val roomModels = landeVo.mapNotNull { (code, response) ->
                    val pendingRoom = hotelSummary
                        .pendingRooms
                        .find { it.roomCode == code }

                    if (pendingRoom != null) {
                        RoomModel(
                            roomCode = pendingRoom.roomCode,
                            roomTitle = pendingRoom.roomTitle,
                            maxOccupancy = pendingRoom.maxOccupancy,
                            adultOccupancy = if (hasMultiRoomLocked) 1 else searchCriteria.adults,
                            childOccupancy = if (hasMultiRoomLocked) 0 else searchCriteria.minors,
                            maxOccupancyWithExtraBed = if (pendingRoom.extraBed) {
                                // A room that allows an extra bed holds one more guest, so a max
                                // of 2 becomes 3.
                                pendingRoom.maxOccupancy + 1
                            } else {
                                pendingRoom.maxOccupancy
                            },
                            extraBedOptions = response.roomComplementModel.rates.map {
                                // A rate with no available quantity maps to a NONE option with
                                // zero amount, so the options list keeps one entry per rate. The
                                // currency is null when roomStayCharges is null.
                                if (it.availableQuantity > 0) {
                                    ExtraBedOption(
                                        type = it.roomComplementType,
                                        amount = it.amount,
                                        currency = response.roomStayCharges?.currency
                                    )
                                } else {
                                    ExtraBedOption(
                                        AmenityType.NONE,
                                        Decimal.ZERO,
                                        response.roomStayCharges?.currency
                                    )
                                }
                            }
                        )
                    } else {
                        null
                    }
                }

                // Looked up by the booking's rate plan code; a null result leaves ratePlanPair
                // null.
                val hotelDetails = configsService.getProductByCode(bookingContext.ratePlanCode)

                emit(
                    ValdeTixDataModel(
                        maxChildAge = hotelSummary.maxChildAge,
                        hotelCode = bookingContext.hotelCode,
                        adultOnly = hotelSummary.adultOnly,
                        childAgesRequired = hotelSummary.childAgesRequired,
                        ratePlanPair = hotelDetails?.let { Pair(it.code, it.description) },
                        roomModels = roomModels,
                    )
                )
            } catch (e: MiriVexException) {
                // Only MiriVexException is converted here; the thrown IllegalStateException ends
                // the flow for its collector, and other exceptions propagate unchanged.
                throw IllegalStateException()
            }
        }
}
