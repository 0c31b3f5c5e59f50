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
     * Throws NullPointerException when the map lacks hotelId, which happens on GraphQL errors or
     * when the hotel has no images.
     */
    override suspend fun getHotelImages(hotelId: String): PreferencesProvider {
        val hotelImages = getHotelImages(listOf(hotelId))
        return hotelImages[hotelId]!!
    }

    override suspend fun getBasicHotelSummaries(hotelId: List<String>): List<HotelCore> {
        val query = BasicHotelSummariesQuery(hotelId)
        // Transport failures map to ServiceUnavailable; GraphQL errors in the response map to
        // BadRequest.
        val response = try {
            apolloClient.query(query).execute()
        } catch (e: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }

        if (response.hasErrors()) {
            throw MiriVexException.BadRequest()
        }

        return response.data?.fetchHotelSummary?.map { BasicHotelSummaryAdapter(it) } ?: emptyList()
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

        // Entries without details are dropped, then results are ordered ascending by unit.
        return response.data?.hotels?.mapNotNull { it.details }
            ?.map(::NearbyHotelAdapter)?.sortedBy { it.unit } ?: emptyList()
    }

    override suspend fun getHotelImages(hotelIds: List<String>): Map<String, PreferencesProvider> {
        val query = HotelImagesQuery(hotelIds)
        // Unlike the other queries, a transport failure here raises IllegalStateException, and
        // GraphQL errors yield an empty map instead of throwing.
        val response = try {
            apolloClient.query(query).execute()
        } catch(e: ApolloException) {
            throw IllegalStateException()
        }

        return if(response.hasErrors()) {
            emptyMap()
        } else {
            val images = response.data?.fetchHotelSummary ?: emptyList()
            // Hotels whose images are null are left out, so the map can hold fewer keys than
            // hotelIds.
            images.filter { it.hotelImages.images != null }
                .associateBy { it.code }
                .mapValues { HotelGalleryContentAdapter(it.value.hotelImages.images!!) }
        }
    }

    override suspend fun getHotel(hotelId: String): HotelDetails {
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

        val hotels = data?.hotels

        // A null or empty hotels list counts as a bad request, even when summaries are present.
        if(hotels?.isEmpty() != false) {
            throw MiriVexException.BadRequest()
        }
        // Only the first summary is used; its absence is reported as ServiceUnavailable.
        val summary =
            data?.fetchHotelSummary?.firstOrNull() ?: throw MiriVexException.ServiceUnavailable()

        return FullHotelSummaryAdapter(summary, data?.getHotelExtrasContent)
    }

    override suspend fun getRecentlyViewedHotels(hotelId: List<String>): List<HotelSummaryBase> {
        val query = RecentlyViewedHotelsQuery(hotelId)
        val response = try {
            apolloClient.query(query).execute()
        } catch(e: ApolloException) {
            throw MiriVexException.ServiceUnavailable(e)
        }

        // The error messages are carried into the exception; a null error list gives an empty
        // Errors.
        if(response.hasErrors()) {
            throw MiriVexException.BadRequest(
            Errors(response.errors?.map { it.message } ?: emptyList())
            )
        }

        return response.data?.fetchHotelSummary?.map(::RecentlyViewedHotelAdapter) ?: emptyList()
    }
}
