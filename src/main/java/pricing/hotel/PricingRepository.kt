/*
 * Fetches a hotel's tax and fee summary over GraphQL through Apollo and maps it into a
 * HotelTaxResponse. Transport failures and GraphQL errors become distinct MiriVexException types,
 * so callers can tell an unreachable service from a rejected request.
 */
package pricing.hotel

import app.booking.mapping.toBookingResult
import app.di2.HasKoin
import app.provider.ProviderLookupApi
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.exception.ApolloException
import com.apollographql.apollo.ApolloClient
import chi.mobile.model.FlatCharge
import hotel.summary.query.HotelSummaryQueryData

class PricingRepository(
  private val apolloClient: ApolloClient,
  private val configsService: ProviderLookupApi,
) : HasKoin {

  @Throws(MiriVexException.BadRequest::class, MiriVexException.ServiceUnavailable::class)
  suspend fun getHotelTaxesAndFees(hotelId: String): HotelTaxResponse? {
    // Any ApolloException from execute, such as a network failure, becomes ServiceUnavailable, and
    // the original exception is not attached.
    val hotelTaxesAndFeesResponse = try {
      apolloClient.query(HotelSummaryQueryData(hotelId)).execute()
    } catch (e: ApolloException) {
      throw MiriVexException.ServiceUnavailable()
    }
    // A response carrying GraphQL errors is rejected as BadRequest even if partial data came back.
    if (hotelTaxesAndFeesResponse.hasErrors()) {
      throw MiriVexException.BadRequest()
    }
    // Only the first summary is used. Null data or an empty list yields null, and missing taxes
    // become an empty list with null entries dropped.
    return hotelTaxesAndFeesResponse.data?.fetchHotelSummary?.firstOrNull()?.let { data ->
      HotelTaxResponse(
        taxInclusive = data.paymentDetails?.taxInclusive,
        taxes = data.taxes?.filterNotNull()?.mapNotNull {
          // Flat charges take their currency from the configs service
          it.hotelTaxAndFeeFields.toBookingResult().let { charge -> if (charge is FlatCharge) charge.copy(currency = configsService.getCurrency(it.hotelTaxAndFeeFields.currencyCode)) else charge }
        } ?: emptyList()
      )
    }
  }
}
