package app.hotel.service

import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotels.brand.GetHotelsByBrandQuery
import app.search.HotelSummary
import chi.mobile.model.BasicAddress
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.ApolloClient
import kotlin.coroutines.cancellation.CancellationException

/**
 * The [HotelService] implementation responsible for the retrieval detailed information about [Hotel]s.
 * The [ActualHotelService] depends on the *Dx* *GraphQL* to obtain detailed about hotels.
 */
class ActualHotelService(
    private val apolloClient: ApolloClient,
) : HotelService {
    override suspend fun getHotelsByBrand(brandCode: String): List<HotelSummary> {
        val call = GetHotelsByBrandQuery(brandCode)

        // Any exception from the call other than cancellation becomes ServiceUnavailable, and the
        // original exception is dropped.
        val response = try {
            apolloClient.query(call).execute()
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            // todo exception mapping
            throw MiriVexException.ServiceUnavailable()
        }

        // When hasErrors() is true the call fails with ServiceUnavailable.
        if (response.hasErrors()) {
            // todo exception mapping
            throw MiriVexException.ServiceUnavailable()
        }

        // A null data or a null searchHotelsByBrands also gives an empty list. galleryContent is null
        // when details, hotelImages or images is null.
        return response.data?.searchHotelsByBrands.orEmpty().map { hotel ->
            HotelSummary(
                code = hotel.code,
                address = BasicAddress(
                    city = hotel.address.city,
                    subdivision = hotel.address.subdivision,
                    country = hotel.address.country
                ),
                galleryContent = hotel.details?.hotelImages?.images?.let {
                    HotelGalleryContentAdapter(it)
                }
            )
        }
    }

}
