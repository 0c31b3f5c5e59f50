/*
 * Fetches one hotel's summary over GraphQL and turns the first result into a HotelSummary model.
 * fetchHotelSummary runs FetchHotelQuery through the Apollo client. It maps transport failures to
 * ServiceUnavailable and GraphQL errors to BadRequest, and throws IllegalStateException when there
 * is no data or no hotel. Optional parts are mapped leniently: the currency is looked up through
 * ProviderLookupApi, fees go through HotelRoomMapper, check-in or check-out times that can't be
 * parsed are logged and dropped, and missing flags default to false.
 */
package rate

import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.adapter3.HotelFieldsAdapter
import app.hotel.room.HotelSummary
import app.hotel.roomlist.FetchHotelQuery
import app.provider.ProviderLookupApi
import chi.mobile.model.BrandProduct
import chi.mobile.model.CheckInOutPolicy
import chi.mobile.provider.mirivex.exception.MiriVexException
import kotlinx.datetime.LocalTime
import logging.Logger2
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.ApolloResponse
import kotlin.coroutines.cancellation.CancellationException

class ActualHotelService(
    private val apolloClient: ApolloClient,
    private val configsService: ProviderLookupApi
) : HotelService {

    @Suppress("ThrowsCount")
    override suspend fun fetchHotelSummary(hotelCode: String): HotelSummary {
        val query = FetchHotelQuery(hotelCode)
        // Any exception from execute other than cancellation is logged and replaced with
        // ServiceUnavailable.
        val response: ApolloResponse<FetchHotelQuery.Data> = try {
            apolloClient.query(query).execute()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Logger2.errorWithThrowable(TAG, e.message, e)
            throw MiriVexException.ServiceUnavailable()
        }
        // Any GraphQL error fails the call, even when the response also carries data.
        if (response.hasErrors()) {
            Logger2.errorTagged(TAG, "Errors: ${response.errors}")
            throw MiriVexException.BadRequest()
        }
        val data = response.data ?: throw IllegalStateException()

        // Only the first entry is used; a null list and an empty list both end in
        // IllegalStateException.
        val hotelSummary = data.fetchHotelSummary?.firstOrNull() ?: throw IllegalStateException()

        // With no currency code, currency stays null, and that null is passed to every fee and to
        // the summary.
        val currency = hotelSummary.currencyCode?.let { configsService.getCurrency(it) }

        val name = hotelSummary.name
        val countryCode = hotelSummary.address?.country
        val adultOnlyProperty = hotelSummary.hotelType?.adultOnly ?: false
        val ageRequiredRequired = hotelSummary.childAge?.ageRequired ?: false
        // Each fee is wrapped and mapped to a FlatCharge, and a null fee list gives an empty list.
        // HotelRoomMapper parses dates without catching errors, so a bad fee date fails the whole
        // call, unlike the policy times below.
        val hotelTaxAndFeeFields = hotelSummary.fees?.map {
            HotelRoomMapper.toHotelRoom(HotelFieldsAdapter(it.hotelTaxAndFeeFields), currency)
        }.orEmpty()
        val brandProduct = hotelSummary.brandProduct?.let {
            BrandProduct(
                brandCode = it.brandCode,
                productCode = it.productCode
            )
        }

        val checkInPolicy = hotelSummary.checkInPolicy?.let { policy ->
            val time: LocalTime? = policy.time?.let { timeString ->
                try {
                    // LocalTime.parse takes ISO text such as "15:00"; any other text is logged and
                    // gives a null time, while the policy is still built with its unrestricted
                    // flag.
                    LocalTime.parse(timeString)
                } catch (e: Exception) {
                    Logger2.errorWithThrowable(
                        tag = "Multiroom#HotelService",
                        msg = "Unable to parse check-in policy time.",
                        tr = e
                    )
                    null
                }
            }
            CheckInOutPolicy(
                time = time,
                unrestricted = policy.unrestricted ?: false
            )
        }

        val checkOutPolicy = hotelSummary.checkOutPolicy?.let { policy ->
            val time: LocalTime? = policy.time?.let { timeString ->
                try {
                    LocalTime.parse(timeString)
                } catch (e: Exception) {
                    Logger2.errorWithThrowable(
                        tag = "Multiroom#HotelService",
                        msg = "Unable to parse check-out policy time.",
                        tr = e
                    )
                    null
                }
            }
            CheckInOutPolicy(
                time = time,
                unrestricted = policy.unrestricted ?: false
            )
        }

        val hotelGalleryContentImages = hotelSummary.hotelImages.images
        // When images is null, no gallery content is built and hotelGalleryContent stays null.
        val hotelGalleryContent =
            hotelGalleryContentImages?.let { HotelGalleryContentAdapter(it) }
        val isDirectBillParticipant = hotelSummary.participantDetails?.directBillParticipant ?: false

        // code is the hotelCode that was requested, not a value read from the response.
        return HotelSummary(
            name = name,
            code = hotelCode,
            countryCode = countryCode,
            adultOnly = adultOnlyProperty,
            childAgesRequired = ageRequiredRequired,
            directBillParticipant = isDirectBillParticipant,
            fees = hotelTaxAndFeeFields,
            currency = currency,
            brandProduct = brandProduct,
            checkInPolicy = checkInPolicy,
            checkOutPolicy = checkOutPolicy,
            hotelGalleryContent = hotelGalleryContent
        )
    }

    companion object {
        private const val TAG = "RoomList#HotelService"
    }
}
