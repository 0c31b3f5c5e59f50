package rate

import hotel.domain.AvailabilityStatus
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContext
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import app.provider.ProviderLookupApi
import app.hotel.roomlist.GetRoomListQuery
import mapping.toBookingResult
import mapping.toSearchRequest
import pricing.Charge
import app.hotel.room.RoomDetails
import app.hotel.room.RoomListModel
import app.hotel.room.RoomSpec

class ActualRateService(
    private val apolloClient: ApolloClient, private val configsService: ProviderLookupApi
) :
    BookingInfoService {
    override suspend fun getRoomListModel(bookingContext: BookingContext): RoomListModel {
        val queryResult = try {
            apolloClient.query(GetRoomListQuery(
                bookingContext.hotelCode,
                bookingContext.checkInDate.toString(),
                bookingContext.checkOutDate.toString(),
                bookingContext.ratePlanCode,
                  Optional.presentIfNotNull(bookingContext.promoCode)
            )).execute()
        } catch (e: Exception) {
            // Any failure while sending or executing the query, of whatever type, surfaces to
            // callers as ServiceUnavailable.
            throw MiriVexException.ServiceUnavailable()
        }

        // A response carrying GraphQL errors is rejected as BadRequest even if it also holds
        // partial data.
        if (queryResult.hasErrors()) {
            throw MiriVexException.BadRequest()
        }

        val data = queryResult.data

        val hotelAvailabilityLandeVo = data?.hotelAvailabilityLandeVo
        // A response without data yields empty lists here, so the result is an empty room list
        // rather than an error.
        val rooms = hotelAvailabilityLandeVo?.rooms ?: listOf()
        val landeVo = hotelAvailabilityLandeVo?.landeVo ?: listOf()
        val ratePlans = hotelAvailabilityLandeVo?.ratePlans ?: listOf()
        val taxes = hotelAvailabilityLandeVo?.taxes ?: listOf()
        val fees = hotelAvailabilityLandeVo?.fees ?: listOf()
        // Falls back to one night when the response gives no count.
        val numberOfNights = hotelAvailabilityLandeVo?.nights ?: 1
        val selectedRatePlanCode = bookingContext.ratePlanCode
        val selectedRatePlanDetails =
            ratePlans.find { it.key == selectedRatePlanCode }?.value?.hotelRatePlanDetailsFields
        // True when any rate plan in the response has the FLASH category, not only the selected
        // one.
        val showFlashValidationMessage =
            ratePlans.filter { it.value?.hotelRatePlanDetailsFields?.ratePlanCategories?.contains(
                    "FLASH") ?: false }.isNotEmpty()
        val selectedRatePlanName = selectedRatePlanDetails?.name ?: ""
        // Prefers the long description, then the short one, then an empty string.
        val selectedRatePlanDescription = selectedRatePlanDetails?.longDescription
            ?: selectedRatePlanDetails?.shortDescription ?: ""

        val rooms2 = mutableListOf<RoomSpec>()
        rooms.forEach { room ->
            val roomRate = landeVo.find { it.key == room.value.code }
            // Takes the first rate entry whose member or default rate belongs to the selected
            // plan.
            val rate = roomRate?.copyValue?.find {
                    it.value?.memberRate?.hotelRoomRateFields?.ratePlanCode == selectedRatePlanCode || it.value?.defaultRate?.hotelRoomRateFields?.ratePlanCode == selectedRatePlanCode
                }
            val memberRateFields = rate?.value?.memberRate?.hotelRoomRateFields
            val defaultRateFields = rate?.value?.defaultRate?.hotelRoomRateFields
            // The member rate wins over the default rate when both match the selected rate plan
            val roomRateFields =
                if (memberRateFields?.ratePlanCode == selectedRatePlanCode) memberRateFields else if (defaultRateFields?.ratePlanCode == selectedRatePlanCode) defaultRateFields else null
            // Only rooms whose chosen rate reports AVAILABLE are added; all others are left out of
            // the list.
            if (AvailabilityStatus.fromValue(roomRateFields?.availabilityStatus) == AvailabilityStatus.AVAILABLE) {
                val currencyCode = roomRateFields?.currencyCode
                val currency = if (currencyCode != null) configsService.getCurrency(currencyCode) else null
                // A null result from toSearchRequest throws. The currency comes from the config
                // lookup and is null when the rate has no currency code.
                val bookingInfo = roomRateFields?.toSearchRequest(
                    checkInDate = bookingContext.checkInDate,
                    checkOutDate = bookingContext.checkOutDate,
                    numberOfNights = numberOfNights
                )?.copy(currency = currency)
                    ?: throw IllegalStateException()

                val features = room.value.features
                val roomDetails = RoomDetails(
                    roomCode = room.value.code ?: "",
                    roomTitle = room.value.title ?: "",
                    inventoryType = room.value.inventoryType,
                    narrativeDescription = room.value.narrativeDescription ?: "",
                    isSuit = features?.suite ?: false,
                    isSmoking = features?.smoking ?: false,
                    isExtraBed = room.value.extraBed ?: false,
                    isAccessible = features?.accessible ?: false,
                    roomMaxOccupancy = room.value.maxOccupancy ?: 0,
                    totalAvailableRooms = memberRateFields?.totalAvailableRooms
                        ?: defaultRateFields?.totalAvailableRooms,
                    savings = bookingInfo.savings
                )

                // Taxes and fees apply to the whole hotel, so every room gets the same charges,
                // rebuilt for each room; entries that map to null are dropped.
                val taxCharges = mutableListOf<Charge>()
                taxes.forEach { tax ->
                    val charge = tax.taxFeeChargeFields.toBookingResult()
                    charge?.let(taxCharges::add)
                }

                val feeCharges = mutableListOf<Charge>()
                fees.forEach { fee ->
                    val charge = fee.taxFeeChargeFields.toBookingResult()
                    charge?.let(feeCharges::add)
                }

                rooms2.add(
                    RoomSpec(
                        nights = numberOfNights,
                        roomDetails = roomDetails,
                        charges = bookingInfo,
                        taxCharges = taxCharges,
                        fees = feeCharges
                    )
                )
            }
        }

        return RoomListModel(
            nights = numberOfNights,
            showFlashValidationMessage = showFlashValidationMessage,
            selectedRatePlanName = selectedRatePlanName,
            selectedRatePlanDescription = selectedRatePlanDescription,
            rooms2 = rooms2.toList()
        )
    }
}
