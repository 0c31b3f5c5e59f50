/*
 * Implements HotelApi by running Apollo GraphQL queries and wrapping the results in adapter
 * classes. Most methods follow the same steps: build a query, execute it, turn an ApolloException
 * into ServiceUnavailable and response errors into BadRequest, then map the data. getHotelsById
 * differs, throwing IllegalStateException on transport failure and returning an empty map on
 * response errors. getHotel depends on getHotelsById, and getHotelDetails first passes the hotel
 * id to the shared SearchContextProvider.
 */
package app.provider.hotel

import app.hotel.adapter2.HotelGalleryContentAdapter
import app.hotel.adapter3.BasicHotelSummaryAdapter
import app.hotel.adapter3.FullHotelSummaryAdapter
import app.hotel.adapter3.NearbyHotelAdapter
import app.hotel.adapter3.RecentlyViewedHotelAdapter
import app.hotel.model3.HotelCore
import app.hotel.model3.HotelDetails
import app.hotel.model3.HotelListing
import app.hotel.model3.HotelSummaryBase
import app.hotel.query.GetHotelQuery
import app.hotels.BasicHotelSummariesQuery
import app.hotels.HotelImagesQuery
import app.hotels.FenvoFenQuery
import app.hotels.RecentlyViewedHotelsQuery
import app.search4.SearchContextProvider
import chi.mobile.model.PreferencesProvider
import chi.mobile.provider.mirivex.exception.MiriVexException
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.exception.ApolloException
import decimal.Decimal
import mirivex.model.Errors
import hotel.HotelApi

class MiriVexHotelProvider(private val apolloClient: ApolloClient,
    private val searchContextProvider: SearchContextProvider): HotelApi {

    /**
     * The !! throws a NullPointerException when the id has no entry, for example when
     * getHotelsById returned an empty map after errors or the hotel had no images.
     */
    override suspend fun getHotel(hotelId: String): PreferencesProvider {
        val hotelImages = getHotelsById(listOf(hotelId))
        return hotelImages[hotelId]!!
    }

    override suspend fun getHotels(hotelId: List<String>): List<HotelCore> {
        val query = BasicHotelSummariesQuery(hotelId)
        val response = try {
            apolloClient.query(query).execute()
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }

        if (response.hasErrors()) {
            throw MiriVexException.BadRequest()
        }

        // Null list entries are dropped, and missing data gives an empty list rather than an
        // error.
        return response.data?.fetchHotelSummary?.filterNotNull()?.map { BasicHotelSummaryAdapter(it) } ?: emptyList()
    }

    override suspend fun getFenvoFen(latitude: Decimal, longitude: Decimal, radius: Int): List<HotelListing> {
        val query = FenvoFenQuery(
            latitude = latitude.toDouble(), longitude = longitude.toDouble(), radius = radius
        )

        val response = try {
            apolloClient.query(query).execute()
        } catch(e: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }

        if(response.hasErrors()) {
            throw MiriVexException.BadRequest()
        }

        // Entries without details are dropped, then results are ordered by ascending distance.
        return response.data?.searchHotelsByGeoLocation?.mapNotNull { it?.details }
            ?.map(::NearbyHotelAdapter)?.sortedBy { it.roomPolicy } ?: emptyList()
    }

    override suspend fun getHotelsById(hotelIds: List<String>): Map<String, PreferencesProvider> {
        val query = HotelImagesQuery(hotelIds)
        val response = try {
            apolloClient.query(query).execute()
        } catch(e: ApolloException) {
            // Unlike the other methods, a transport failure here surfaces as
            // IllegalStateException.
            throw IllegalStateException()
        }

        // Response errors yield an empty map instead of an exception, so callers cannot tell
        // errors apart from no results.
        return if(response.hasErrors()) {
            emptyMap()
        } else {
            val images = response.data?.fetchHotelSummary ?: emptyList()
            // The filter removes null images, which makes the later !! safe. If two summaries
            // share a code, associateBy keeps the last one.
            images.filterNotNull().filter { it.hotelImages.images != null }
                .associateBy { it.code }
                .mapValues { HotelGalleryContentAdapter(it.value.hotelImages.images!!) }
        }
    }

    override suspend fun getHotelDetails(hotelId: String): HotelDetails {
        // This runs before the query, so the context is updated even when the query then fails.
        searchContextProvider.setPromoCode(hotelId)
        val query = GetHotelQuery(hotelId)
        val response = try {
            apolloClient.query(query).execute()
        } catch(e: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }

        if(response.hasErrors()) {
            throw MiriVexException.BadRequest()
        }

        val data = response.data

        val hotels = data?.fetchHotelSummary

        // A null or empty summary list counts as a bad request.
        if(hotels?.isEmpty() != false) {
            throw MiriVexException.BadRequest()
        }
        // This is reached only with a non-empty list, so the fallback fires only when the first
        // entry is null.
        val summary =
            data?.fetchHotelSummary?.firstOrNull() ?: throw MiriVexException.ServiceUnavailable()

        // The extras content is passed along as-is and may be null.
        return FullHotelSummaryAdapter(summary, data?.getHotelExtrasContent)
    }

    override suspend fun getRecentHotels(hotelId: List<String>): List<HotelSummaryBase> {
        val query = RecentlyViewedHotelsQuery(hotelId)
        val response = try {
            apolloClient.query(query).execute()
        } catch(e: ApolloException) {
            // Only this method keeps the original exception as the cause.
            throw MiriVexException.ServiceUnavailable(e)
        }

        if(response.hasErrors()) {
            // Collects each error's message so the BadRequest carries what the server reported.
            throw MiriVexException.BadRequest(
            Errors(response.errors?.map { it.message } ?: emptyList())
            )
        }

        return response.data?.fetchHotelSummary?.filterNotNull()?.map(::RecentlyViewedHotelAdapter) ?: emptyList()
    }
}
