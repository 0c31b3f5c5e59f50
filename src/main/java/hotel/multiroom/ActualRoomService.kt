/*
 * Fetches one room's availability through a GraphQL query and turns the response into a
 * RoomQueueInfo. fetchRoom sends the hotel, dates and rate plan from the BookingContext, fails on
 * transport or GraphQL errors, then picks the room, its member and default rates, plan details and
 * charges out of keyed lists. Wherever both rates carry a field, the member rate's value is used.
 * Currency codes are resolved through the provider lookup, both for the search request and for
 * flat tax and fee charges.
 */
package hotel.multiroom

import chi.mobile.service.booking.BookingContext
import com.apollographql.apollo.exception.ApolloException
import app.provider.ProviderLookupApi
import kotlinx.datetime.LocalDate
import logging.Logger
import chi.mobile.model.FlatCharge
import app.hotel.model.Room
import app.hotel.model.RoomFeatures
import app.hotel.model.RoomQueueInfo
import app.booking.mapping.toBookingCharge
import app.booking.mapping.toSearchRequest
import com.apollographql.apollo.ApolloClient
import app.hotel.mapping.toConfig
import com.apollographql.apollo.api.Optional
import app.hotel4.RoomQueueQuery

class ActualRoomService(
    private val apolloClient: ApolloClient,
    private val configsService: ProviderLookupApi
): RoomService {
    /**
     * A null code returns the charge unchanged; otherwise a copy carries the currency that the
     * lookup returns for the code.
     */
    private suspend fun FlatCharge.setCurrency(currencyCode : String?) : FlatCharge =
        if (currencyCode == null) {
            this
        } else {
            val currency = configsService.getCurrency(currencyCode)
            copy(currency = currency)
        }

    override suspend fun fetchRoom(
        roomCode: String,
        bookingContext: BookingContext
    ): RoomQueueInfo {
        val response =
            try {
                // Occupancy is fixed at one adult, one room and one minor with no ages. The
                // plan-code list is never null, so it is always sent, holding only the context's
                // code.
                apolloClient.query(
                    RoomQueueQuery(
                        hotelId = bookingContext.hotelId,
                        roomCode = roomCode,
                        checkInDate = bookingContext.checkInDate.toString(),
                        checkOutDate = bookingContext.checkOutDate.toString(),
                        clientFileId = Optional.presentIfNotNull(bookingContext.clientFileId),
                        adults = 1,
                        rooms = 1,
                        ageOfMinors = Optional.absent(),
                        minors = Optional.present(1),
                        ratePlanCategories = Optional.absent(),
                        ratePlanCodes = Optional.presentIfNotNull(listOf(bookingContext.ratePlanCode))
                    )
                ).execute()
            } catch (e: ApolloException) {
                Logger.e("MultiRoom#RoomService", e.message, e)
                // Transport failures are logged and rethrown wrapped in IllegalStateException, so
                // callers see one exception type for network and data failures alike.
                throw IllegalStateException(e)
            }

        if (response.hasErrors()) {
            Logger.d("MultiRoom#RoomService", "Errors: ${response.errors}")
            // GraphQL errors are only logged at debug level, and the exception thrown here carries
            // no cause or message.
            throw IllegalStateException()
        }

        val data = response.data?.getHotelAvailabilityLandeVo ?: throw IllegalStateException()


        // Missing rooms or rates abort the call, while missing rate plans, fees or taxes become
        // empty lists.
        val rooms = data.rooms ?: throw IllegalStateException()
        val landeVo = data.landeVo ?: throw IllegalStateException()
        val ratePlans = data.ratePlans ?: emptyList()
        val fees = data.fees ?: emptyList()
        val taxes = data.taxes ?: emptyList()

        // With no matching room key this is null, and the Room below falls back to empty strings,
        // false and 0.
        val rawRoom = rooms.find { it.key == roomCode }?.value


        val roomRate = landeVo.find { it.key == roomCode }

        val defaultRate = roomRate?.value?.find {
            it.value?.defaultRate?.hotelRoomRateFields?.ratePlanCode == bookingContext.ratePlanCode
        }?.value?.defaultRate

        // Each search takes the first entry matching the plan code, so the member and default
        // rates may come from different entries.
        val memberRate = roomRate?.value?.find {
            it.value?.memberRate?.hotelRoomRateFields?.ratePlanCode == bookingContext.ratePlanCode
        }?.value?.memberRate

        // Member rate values take precedence over the default rate values
        val avgNigthly = memberRate?.hotelRoomRateFields?.avgNightlyAmount ?: defaultRate?.hotelRoomRateFields?.avgNightlyAmount
        val avgPoint = memberRate?.hotelRoomRateFields?.avgNightlyPoints ?: defaultRate?.hotelRoomRateFields?.avgNightlyPoints
        // LocalDate.parse throws if the response dates are malformed, and the resulting request's
        // currency is replaced with the lookup result for the rate's own currency code.
        val memberRequest = memberRate?.hotelRoomRateFields?.let { fields ->
            fields.toSearchRequest(
                LocalDate.parse(data.startDate),
                LocalDate.parse(data.endDate),
                data.nights
            )?.copy(currency = configsService.getCurrency(fields.currencyCode))
        }
        val defaultRequest = defaultRate?.hotelRoomRateFields?.let { fields ->
            fields.toSearchRequest(
                LocalDate.parse(data.startDate),
                LocalDate.parse(data.endDate),
                data.nights
            )?.copy(currency = configsService.getCurrency(fields.currencyCode))
        }
        // If both requests are null, for example when there is no member rate and the default
        // rate's toSearchRequest yields null, the call fails.
        val request = memberRequest ?: defaultRequest ?: throw IllegalStateException()

        val rollAwayComplement = memberRate?.hotelRoomRateFields?.rollAwayComplement ?: defaultRate?.hotelRoomRateFields?.rollAwayComplement
        val cribComplement =
            memberRate?.hotelRoomRateFields?.cribComplement ?: defaultRate?.hotelRoomRateFields?.cribComplement
        val ratePlan = ratePlans.find { it.key == bookingContext.ratePlanCode }?.value?.hotelRatePlanDetailsFields

        val room = Room(
            roomCode,
            rawRoom?.title ?: "",
            rawRoom?.subTitle ?: "",
            rawRoom?.extraBed ?: false,
            rawRoom?.maxOccupancy ?: 0,
            rawRoom?.narrativeDescription ?: "",
            rawRoom?.features?.let {
                RoomFeatures(
                    it.accessible ?: false,
                    it.efficiency ?: false,
                    it.smoking ?: false,
                    it.suite ?: false
                )
            },
            buildList {
                // Rollaway goes before crib. A missing complement is skipped, so the list may
                // be empty.
                rollAwayComplement?.let { add(it.roomComplementRuleFields.toConfig()) }
                cribComplement?.let { add(it.roomComplementRuleFields.toConfig()) }
            }
        )

        // Without an available-room count from either rate, this falls back to 9.
        val maxOccupancy = memberRate?.hotelRoomRateFields?.totalAvailableRooms ?: defaultRate?.hotelRoomRateFields?.totalAvailableRooms ?: 9
        val ratePlanName = ratePlan?.name ?: ""
        // The short description wins over the long one, and an unknown plan gives empty name and
        // description.
        val ratePlanDescription = ratePlan?.shortDescription ?: ratePlan?.longDescription ?: ""

        // Charges that toBookingCharge maps to null are dropped, and only flat charges get their
        // currency resolved.
        val taxCharges = taxes.mapNotNull { tax ->
            val charge = tax.taxFeeChargeFields.toBookingCharge()
            if (charge is FlatCharge) charge.setCurrency(tax.taxFeeChargeFields.currencyCode) else charge
        }
        val feeCharges = fees.mapNotNull { fee ->
            val charge = fee.taxFeeChargeFields.toBookingCharge()
            if (charge is FlatCharge) charge.setCurrency(fee.taxFeeChargeFields.currencyCode) else charge
        }
        return RoomQueueInfo(
            room,
            maxOccupancy,
            avgPoint,
            avgNigthly,
            ratePlanName,
            ratePlanDescription,
            request,
            taxCharges,
            feeCharges
        )
    }
}
