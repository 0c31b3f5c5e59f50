/*
 * Fetches one hotel's summary with a GraphQL query and maps the first result into a HotelSummary.
 * A failed request becomes ServiceUnavailable, and a response that carries errors becomes
 * BadRequest; the data is read only after both checks pass. The currency is resolved once through
 * configsService and shared by the fee mapping in HotelRoomMapper and by the summary itself.
 * Optional sections such as the brand product, the check-in and check-out policies and the gallery
 * map to null when absent, and missing flags default to false.
 */
package hotel.multiroom

import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.adapter3.HotelFieldsAdapter
import app.hotel.model.HotelSummary
import app.hotel4.FetchHotelQuery
import app.provider.ProviderLookupApi
import kotlinx.datetime.LocalTime as LocalTime2
import chi.mobile.model.BrandProduct
import chi.mobile.model.CheckInOutPolicy
import chi.mobile.provider.mirivex.exception.MiriVexException
import logging.Logger2
import com.apollographql.apollo.ApolloClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * Implementation of the [HotelService] interface for getting hotel summary information.
 * @param apolloClient the graphql client
 */
public class HotelSummaryService(
    private val apolloClient: ApolloClient,
    private val configsService: ProviderLookupApi
) : HotelService {

    /**
     * @see [HotelService.fetchHotelSummary]
     */
    @Throws(
        MiriVexException.BadRequest::class,
        MiriVexException.ServiceUnavailable::class
    )
    override suspend fun fetchHotelSummary(hotelCode: String): HotelSummary {
        val tag = "MultiRoom#HotelService"
        // Any exception from the request other than cancellation is logged and replaced with
        // ServiceUnavailable, so callers never see the original cause.
        val response = try {
            apolloClient.query(FetchHotelQuery(hotelCode)).execute()
        } catch (error: CancellationException) {
            // This catch must stay above the generic Exception catch, because
            // CancellationException is an Exception and would otherwise be turned into
            // ServiceUnavailable instead of letting the coroutine cancel.
            throw error
        } catch (error: Exception) {
            Logger2.errorWithThrowable(tag, error.message, error)
            throw MiriVexException.ServiceUnavailable()
        }

        // Errors are checked before data, so a response with partial data and errors together is
        // still rejected.
        if (response.hasErrors()) {
            Logger2.errorTagged(tag, "Errors: ${response.errors}")
            throw MiriVexException.BadRequest()
        }

        // A null or empty result list throws IllegalStateException, which is not one of the
        // declared MiriVexException types.
        val rawData = response.data?.fetchHotelSummary?.firstOrNull() ?: throw IllegalStateException()
        // Without a currency code the summary is built without a currency
        val currency = rawData.currencyCode?.let { configsService.getCurrency(it) }

        // Every fee is mapped with the same currency, and a null fee list gives an empty list
        // rather than null.
        val fees = rawData.feesFilterNotNull()
            ?.map { HotelRoomMapper.toRate(HotelFieldsAdapter(it.hotelTaxAndFeeFields), currency) }
            ?: emptyList()

        val brandProduct = rawData.brandProduct?.let { product ->
            BrandProduct(
                brandCode = product.brandCode,
                productCode = product.productCode
            )
        }

        val checkInPolicy = rawData.checkInPolicy?.let { policy ->
            CheckInOutPolicy(
                time = policy.time?.let { time ->
                    try {
                        // A time that fails to parse is logged and becomes null, but the policy is
                        // still built with its unrestricted flag; for example, "25:00" yields a
                        // policy with a null time.
                        LocalTime2.parse(time)
                    } catch (error: Exception) {
                        Logger2.errorWithThrowable(
                            "Multiroom#HotelService",
                            "Unable to parse check-in policy time.",
                            error
                        )
                        null
                    }
                },
                unrestricted = policy.unrestricted ?: false
            )
        }

        val checkOutPolicy = rawData.checkOutPolicy?.let { policy ->
            CheckInOutPolicy(
                time = policy.time?.let { time ->
                    try {
                        // Same handling as check-in: a bad time string leaves the check-out policy
                        // with a null time.
                        LocalTime2.parse(time)
                    } catch (error: Exception) {
                        Logger2.errorWithThrowable(
                            "Multiroom#HotelService",
                            "Unable to parse check-out policy time.",
                            error
                        )
                        null
                    }
                },
                unrestricted = policy.unrestricted ?: false
            )
        }

        val hotelGalleryContent = rawData.hotelImages.images?.let { media ->
            HotelGalleryContentAdapter(media)
        }

        // The code field comes from the hotelCode argument, not from the response.
        return HotelSummary(
            name = rawData.name,
            code = hotelCode,
            countryCode = rawData.address?.country,
            adultOnly = rawData.hotelType?.adultOnly ?: false,
            childAgesRequired = rawData.childAge?.ageRequired ?: false,
            directBillParticipant = rawData.participantDetails?.directBillParticipant ?: false,
            fees = fees,
            currency = currency,
            brandProduct = brandProduct,
            checkInPolicy = checkInPolicy,
            checkOutPolicy = checkOutPolicy,
            hotelGalleryContent = hotelGalleryContent
        )
    }
}
