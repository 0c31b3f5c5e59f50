/*
 * Implements HotelService with two Apollo GraphQL lookups, one by hotel IDs and one by a
 * geographic point and radius. Each lookup's results are mapped into HotelSummary objects through
 * HotelMapper. Both methods run the query, sort out failures, and then read the filter preferences
 * and the current search criteria's travel type. Only the ID lookup drops hotels that are not
 * ACTIVE. Only the geo lookup passes distance from origin and the client file's direct-bill flag
 * to the mapper.
 */
package app.hotel.search

import app.hotel.lowestrate.FetchHotelsQuery
import app.hotel.lowestrate.SearchHotelsQuery
import app.hotel.summary.HotelSummary
import app.prefs.SearchFilterState
import app.search4.SearchContextProvider
import chi.mobile.provider.mirivex.exception.MiriVexException
import clientfile.repo.ClientFileRepository
import clientfile.state.toClientFile
import com.apollographql.apollo.exception.ApolloException
import decimal.Decimal
import com.apollographql.apollo.ApolloClient

/**
 * Fetches hotels through Apollo and maps them to HotelSummary. Every failure reaches the caller as
 * a MiriVexException, never as an ApolloException.
 */
class ActualHotelService(
    private val apolloClient: ApolloClient,
    private val appPrefs: SearchFilterState,
    private val clientFileRepository: ClientFileRepository,
    private val searchContextProvider: SearchContextProvider,
) : HotelService {
    override suspend fun getHotels(hotelIds: List<String>): List<HotelSummary> {
        val response = try {
            apolloClient.query(FetchHotelsQuery(hotelIds)).execute()
        } catch (ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }

        // A non-null exception counts as unavailable and is checked before hasErrors(). GraphQL
        // errors are reported as BadRequest instead.
        if (response.exception != null) {
            throw MiriVexException.ServiceUnavailable()
        }

        if (response.hasErrors()) {
            throw MiriVexException.BadRequest()
        }

        // `filters` is passed as the preferred DistanceUnit2, which HotelMapper uses to choose
        // kilometers or miles for the distance text.
        val distanceUnit = this.appPrefs.filters

        // Only hotels whose status is exactly "ACTIVE" survive. A response with null data yields
        // an empty list.
        return response.data?.fetchHotelSummaryFilterNotNull()
            ?.asSequence()
            ?.filter { it.hotelSummaryFields.status == "ACTIVE" }
            ?.mapNotNull {
                // The distance is null and eligibility is false here. As a result, these hotels
                // get no distance text and never receive the direct-bill tag. getSearchCriteria()
                // is called once per hotel.
                HotelMapper.toHotelFromDetails(
                    it.hotelSummaryFields,
                    null,
                    distanceUnit,
                    this.searchContextProvider.getSearchCriteria().travelType,
                    false,
                )
            }
            ?.toList() ?: emptyList()
    }

    override suspend fun getHotels(
        lat: Decimal,
        lng: Decimal,
        radius: Int,
    ): List<HotelSummary> {
        val response = try {
            // Coordinates are narrowed from Decimal to Double for the query variables, and radius
            // is passed unchanged.
            apolloClient.query(SearchHotelsQuery(lat.toDouble(), lng.toDouble(), radius)).execute()
        } catch (ex: ApolloException) {
            throw MiriVexException.ServiceUnavailable()
        }

        if (response.exception != null) {
            throw MiriVexException.ServiceUnavailable()
        }

        if (response.hasErrors()) {
            throw MiriVexException.BadRequest()
        }

        val distanceUnit = this.appPrefs.filters

        // Eligibility falls back to false when there is no client file state or its flag is null.
        // HotelMapper adds the direct-bill tag only when this value is true.
        val clientFileDirectPayEligible = this.clientFileRepository.state?.toClientFile()?.directBillParticipant ?: false

        return response.data?.searchHotelsByGeoLocationFilterNotNull
            ?.mapNotNull {
                // Returns null when a result has no nested summary fields, and mapNotNull then
                // drops that entry.
                HotelMapper.toHotelFromSearchResult(
                    it.hotelDetailFields,
                    it.hotelDetailFields.distanceFromOrigin,
                    distanceUnit,
                    this.searchContextProvider.getSearchCriteria().travelType,
                    clientFileDirectPayEligible,
                )
            }
            ?.toList() ?: emptyList()
    }
}
