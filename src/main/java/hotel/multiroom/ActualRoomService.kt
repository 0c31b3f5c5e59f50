package hotel.multiroom

import chi.mobile.service.booking.BookingContext
import com.apollographql.apollo.exception.ApolloException
import app.provider.ConfigsService
import kotlinx.datetime.LocalDate
import logging.Logger
import chi.mobile.model.FlatCharge
import app.hotel.model.Room
import app.hotel.model.RoomFeatures
import app.hotel.model.RoomQueueInfo
import app.booking.mapping.toCharge
import app.booking.mapping.toSearchRequest
import com.apollographql.apollo.ApolloClient
import app.hotel.mapping.toPolicy
import com.apollographql.apollo.api.Optional
import app.hotel4.RoomQueueQuery

class ActualRoomService(
    private val apolloClient: ApolloClient,
    private val configsService: ConfigsService
): RoomService {
    /**
     * Only flat charges are re-priced. A null code leaves the charge's currency unchanged.
     */
    private suspend fun FlatCharge.setCurrency(currencyCode : String?) : FlatCharge =
        if (currencyCode == null) {
            this
        } else {
            val currency = configsService.getCurrencyByCode(currencyCode)
            copy(currency = currency)
        }

    override suspend fun getRoomQueueInfo(
        roomCode: String,
        bookingContext: BookingContext
    ): RoomQueueInfo {
        val response =
            try {
                val response =
                    apolloClient.query(
                        RoomQueueQuery(
                            hotelId = bookingContext.hotelId,
                            roomCode = roomCode,
                            checkIn = bookingContext.checkInDate.toString(),
                            checkOut = bookingContext.checkOutDate.toString(),
                            clientFileId = Optional.present(bookingContext.clientFileId),
                            adults = 1,
                            childrenAge = Optional.absent(),
                            ageOfMinors = Optional.absent(),
                            minors = 1,
                            ratePlanCategories = Optional.absent(),
                            ratePlanCodes = Optional.presentIfNotNull(listOf(bookingContext.ratePlanCode))
                        )
                    ).execute()
                response
            } catch (e: ApolloException) {
                Logger.e("MultiRoom#RoomService", e.message, e)
                // Network and parse failures become IllegalStateException, with the Apollo
                // exception kept as the cause. Callers only need to handle one exception type.
                throw IllegalStateException(e)
            }

        if (response.hasErrors()) {
            Logger.d("MultiRoom#RoomService", "Errors: ${response.errors}")
            throw IllegalStateException()
        }

        // Availability data, rooms and room rates are required. Rate plans, fees and taxes may be
        // absent and become empty lists.
        val data = response.data?.hotelAvailability ?: throw IllegalStateException()


        val rooms = data.rooms ?: throw IllegalStateException()
        val landeVo = data.landeVo ?: throw IllegalStateException()
        val ratePlans = data.ratePlans ?: emptyList()
        val fees = data.fees ?: emptyList()
        val taxes = data.taxes ?: emptyList()

        // An unknown room code does not fail here. The Room below is then built from blank, false
        // and zero defaults.
        val rawRoom = rooms.find { it.key == roomCode }?.value


        val roomRate = landeVo.find { it.key == roomCode }

        // Member and default rates are searched separately, so each may come from a different
        // entry in this room's rate list. Both must carry the booking's rate plan code.
        val defaultRate = roomRate?.values?.find {
            it?.prices?.defaultRate?.rateFields?.ratePlanCode == bookingContext.ratePlanCode
        }?.prices?.defaultRate

        val memberRate = roomRate?.values?.find {
            it?.prices?.memberRate?.rateFields?.ratePlanCode == bookingContext.ratePlanCode
        }?.prices?.memberRate

        // Member rate values take precedence over the default rate values
        val avgNigthly = memberRate?.rateFields?.avgNightlyAmount ?: defaultRate?.rateFields?.avgNightlyAmount
        val avgPoint = memberRate?.rateFields?.avgNightlyPoints ?: defaultRate?.rateFields?.avgNightlyPoints
        val memberRequest = memberRate?.rateFields?.let { fields ->
            fields.toSearchRequest(
                LocalDate.parse(data.checkIn),
                LocalDate.parse(data.checkOut),
                data.adults
            )?.copy(currency = configsService.getCurrencyByCode(fields.currencyCode))
        }
        val defaultRequest = defaultRate?.rateFields?.let { fields ->
            fields.toSearchRequest(
                LocalDate.parse(data.checkIn),
                LocalDate.parse(data.checkOut),
                data.adults
            )?.copy(currency = configsService.getCurrencyByCode(fields.currencyCode))
        }
        // Member pricing wins over default pricing. If neither rate matches the booking's rate
        // plan, or neither converts to a request, the whole lookup fails rather than returning a
        // room with no price.
        val request = memberRequest ?: defaultRequest ?: throw IllegalStateException()

        val depositPolicy = memberRate?.rateFields?.depositPolicy ?: defaultRate?.rateFields?.depositPolicy
        val cancellationPolicy =
            memberRate?.rateFields?.cancellationPolicy ?: defaultRate?.rateFields?.cancellationPolicy
        val ratePlan = ratePlans.find { it.key == bookingContext.ratePlanCode }?.value?.ratePlanFields

        val room = Room(
            roomCode,
            rawRoom?.name ?: "",
            rawRoom?.description ?: "",
            rawRoom?.isAccessible ?: false,
            rawRoom?.bedCount ?: 0,
            rawRoom?.bedType ?: "",
            rawRoom?.features?.let {
                RoomFeatures(
                    it.isSmoking ?: false,
                    it.hasBalcony ?: false,
                    it.hasView ?: false,
                    it.hasKitchen ?: false
                )
            },
            buildList {
                // Deposit goes before cancellation. A missing policy is skipped, so the list may
                // be empty.
                depositPolicy?.let { add(toPolicy(it.policyFields)) }
                cancellationPolicy?.let { add(toPolicy(it.policyFields)) }
            }
        )

        // Without an occupancy from either rate, this falls back to 9.
        val maxOccupancy = memberRate?.rateFields?.maxOccupancy ?: defaultRate?.rateFields?.maxOccupancy ?: 9
        val ratePlanName = ratePlan?.name ?: ""
        // The short description is preferred, then the full one, then an empty string.
        val ratePlanDescription = ratePlan?.shortDescription ?: ratePlan?.description ?: ""

        // Entries whose conversion yields null are dropped.
        val taxCharges = taxes.mapNotNull { tax ->
            val charge = tax.chargeFields.toCharge()
            if (charge is FlatCharge) charge.setCurrency(tax.chargeFields.currencyCode) else charge
        }
        val feeCharges = fees.mapNotNull { fee ->
            val charge = fee.chargeFields.toCharge()
            if (charge is FlatCharge) charge.setCurrency(fee.chargeFields.currencyCode) else charge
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
