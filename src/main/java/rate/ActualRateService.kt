/*
 * Fetches a hotel's room list for one booking context through a single GraphQL query and turns the
 * response into a RoomListModel holding one RoomSpec for each room that is available under the
 * selected rate plan. Query failures become MiriVexException.ServiceUnavailable, GraphQL errors in
 * the response become BadRequest, and coroutine cancellation is rethrown unchanged. Rooms,
 * per-room rate entries, rate plans, taxes and fees are read with empty-list fallbacks, so a null
 * payload yields a model with no rooms, one night and blank rate plan text. Currencies are
 * resolved per room through the injected ProviderLookupApi.
 */
package rate

import hotel.domain.AvailabilityStatus
import chi.mobile.provider.mirivex.exception.MiriVexException
import chi.mobile.service.booking.BookingContext
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Optional
import kotlin.coroutines.cancellation.CancellationException
import app.provider.ProviderLookupApi
import app.hotel.roomlist.GetRoomListQuery
import app.booking.mapping.toBookingCharge
import app.booking.mapping.toSearchRequest
import chi.mobile.model.Charge
import app.hotel.room.RoomDetails
import app.hotel.room.RoomListModel
import app.hotel.room.RoomSpec

/**
 * Holds only the two injected read-only dependencies; each fetchBookingInfo call builds its result
 * from one query plus currency lookups.
 */
class ActualRateService(
    private val apolloClient: ApolloClient, private val configsService: ProviderLookupApi
) :
    BookingInfoService {
    override suspend fun fetchBookingInfo(bookingContext: BookingContext): RoomListModel {
        val queryResult = try {
            apolloClient.query(GetRoomListQuery(
                bookingContext.hotelCode,
                bookingContext.checkInDate.toString(),
                bookingContext.checkOutDate.toString(),
                bookingContext.ratePlanCode,
                  Optional.presentIfNotNull(bookingContext.promoCode)
            )).execute()
        } catch (e: CancellationException) {
            // Caught before the generic Exception handler so that cancelling the calling coroutine
            // is not reported as ServiceUnavailable.
            throw e
        } catch (e: Exception) {
            // Any other failure while sending or executing the query, of whatever type, surfaces
            // to callers as ServiceUnavailable.
            throw MiriVexException.ServiceUnavailable()
        }

        // Any GraphQL error rejects the whole call, even when data also came back.
        if (queryResult.hasErrors()) {
            throw MiriVexException.BadRequest()
        }

        val data = queryResult.data

        val hotelAvailabilityLandeVo = data?.getHotelAvailabilityLandeVo
        val rooms = hotelAvailabilityLandeVo?.rooms ?: listOf()
        val landeVo = hotelAvailabilityLandeVo?.landeVo?.filterNotNull() ?: listOf()
        val ratePlans = hotelAvailabilityLandeVo?.ratePlans?.filterNotNull() ?: listOf()
        val taxes = hotelAvailabilityLandeVo?.taxes?.filterNotNull() ?: listOf()
        val fees = hotelAvailabilityLandeVo?.fees?.filterNotNull() ?: listOf()
        // A missing night count falls back to 1, and that same value goes into every RoomSpec and
        // into the returned model.
        val numberOfNights = hotelAvailabilityLandeVo?.nights ?: 1
        val selectedRatePlanCode = bookingContext.ratePlanCode
        val selectedRatePlanDetails =
            ratePlans.find { it.key == selectedRatePlanCode }?.value?.hotelRatePlanDetailsFields
        // True when any rate plan in the response, not only the selected one, lists FLASH among
        // its categories; a plan with null details or categories counts as not flash.
        val showFlashValidationMessage =
            ratePlans.filter { it.value?.hotelRatePlanDetailsFields?.ratePlanCategories?.contains(
                    "FLASH") ?: false }.isNotEmpty()
        val selectedRatePlanName = selectedRatePlanDetails?.name ?: ""
        // The long description is preferred over the short one, and both missing gives an empty
        // string.
        val selectedRatePlanDescription = selectedRatePlanDetails?.longDescription
            ?: selectedRatePlanDetails?.shortDescription ?: ""

        val roomSpecs = mutableListOf<RoomSpec>()
        rooms.forEach { room ->
            val roomRate = landeVo.find { it.key == room.value.code }
            val rate = roomRate?.value?.find {
                    it?.value?.memberRate?.hotelRoomRateFields?.ratePlanCode == selectedRatePlanCode || it?.value?.defaultRate?.hotelRoomRateFields?.ratePlanCode == selectedRatePlanCode
                }
            val memberRateFields = rate?.value?.memberRate?.hotelRoomRateFields
            val defaultRateFields = rate?.value?.defaultRate?.hotelRoomRateFields
            // The member rate wins over the default rate when both match the selected rate plan
            val roomRateFields =
                if (memberRateFields?.ratePlanCode == selectedRatePlanCode) memberRateFields else if (defaultRateFields?.ratePlanCode == selectedRatePlanCode) defaultRateFields else null
            // Only rooms whose chosen rate parses to AVAILABLE get a RoomSpec; other rooms are
            // left out of the result.
            if (AvailabilityStatus.parse(roomRateFields?.availabilityStatus) == AvailabilityStatus.AVAILABLE) {
                val currencyCode = roomRateFields?.currencyCode
                // A missing currency code leaves currency null in the copied search request.
                val currency = if (currencyCode != null) configsService.getCurrency(currencyCode) else null
                // If the mapping yields null, IllegalStateException escapes uncaught, unlike query
                // failures, which become MiriVexException.
                val bookingInfo = roomRateFields?.toSearchRequest(
                    startDate = bookingContext.checkInDate,
                    endDate = bookingContext.checkOutDate,
                    nights = numberOfNights
                )?.copy(currency = currency)
                    ?: throw IllegalStateException()

                val features = room.value.features
                // Missing strings become empty, missing flags false and a missing maxOccupancy 0;
                // discountPercentage is taken from the mapped savings.
                val roomDetails = RoomDetails(
                    code = room.value.code ?: "",
                    title = room.value.title ?: "",
                    inventoryType = room.value.inventoryType,
                    narrativeDescription = room.value.narrativeDescription ?: "",
                    suite = features?.suite ?: false,
                    smoking = features?.smoking ?: false,
                    extraBed = room.value.extraBed ?: false,
                    accessible = features?.accessible ?: false,
                    maxOccupancy = room.value.maxOccupancy ?: 0,
                    totalAvailableRooms = memberRateFields?.totalAvailableRooms
                        ?: defaultRateFields?.totalAvailableRooms,
                    discountPercentage = bookingInfo.savings
                )

                // Taxes and fees come from the hotel-level response, so every available room
                // receives equal charge lists; entries whose mapping returns null are dropped.
                val taxCharges = mutableListOf<Charge>()
                taxes.forEach { tax ->
                    val charge = tax.taxFeeChargeFields.toBookingCharge()
                    charge?.let(taxCharges::add)
                }

                // Built the same way as the tax list; a response without fees gives an empty list.
                val feeCharges = mutableListOf<Charge>()
                fees.forEach { fee ->
                    val charge = fee.taxFeeChargeFields.toBookingCharge()
                    charge?.let(feeCharges::add)
                }

                roomSpecs.add(
                    RoomSpec(
                        nights = numberOfNights,
                        roomDetails = roomDetails,
                        roomStayCharges = bookingInfo,
                        taxes = taxCharges,
                        fees = feeCharges
                    )
                )
            }
        }

        // If no room is available the model still carries the rate plan name, description and
        // flash flag, with an empty roomSpecs list.
        return RoomListModel(
            nights = numberOfNights,
            hasFlashSale = showFlashValidationMessage,
            ratePlanName = selectedRatePlanName,
            ratePlanDescription = selectedRatePlanDescription,
            roomSpecs = roomSpecs.toList()
        )
    }
}
