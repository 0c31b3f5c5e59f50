/*
 * Runs place and point-of-interest lookups through an Apollo GraphQL client and turns each
 * response into a list with null entries removed. getPlaceDetails chains the other two place
 * searches: it takes the first lat/lng result, builds a text term from its city, subdivision and
 * country, searches by that term, and takes the display name from the term result with the same
 * place id. The injected client is the only shared state, and no call order is required.
 */
package poi.caller

import app.hotel.query.SearchPlacesByLatLngQuery
import app.hotel.query.SearchPlacesByTermQuery
import app.hotel.query.SearchPoisByPlaceIdQuery
import com.apollographql.apollo.ApolloClient

class DefaultPoiCaller(private val apolloClient: ApolloClient) : PoiCaller {

    /**
     * A null place id, response field or list maps to an empty list; null entries are dropped.
     */
    override suspend fun searchPoisByPlaceId(placeId: String?): List<app.hotel.query.SearchPoisByPlaceIdQuery.SearchPoisByPlaceId> =
        placeId?.let { apolloClient.query(SearchPoisByPlaceIdQuery(it)).execute() }?.data?.searchPoisByPlaceId?.filterNotNull()
            ?: listOf()

    /**
     * Gives null when the lat/lng search returns nothing. Otherwise it gives the first hit,
     * converted to the place-id result type.
     */
    override suspend fun getPlaceDetails(
        lat: Double,
        lng: Double,
        placeTypes: List<String>?,
    ): app.hotel.query.SearchPoisByPlaceIdQuery.SearchPoisByPlaceId? {
        val result = searchPlacesByLatLng(lat, lng, placeTypes)
        println(result.size)
        return result.firstOrNull()?.let {
            // For example, city "Austin", subdivision "TX" and country "US" join into "Austin, TX,
            // US".
            val searchTerm =
                listOf(it.city.takeIf { it.isNotEmpty() }, it.subdivision.takeIf { it.isNotEmpty() }, it.country.takeIf { it.isNotEmpty() })
                    .joinToString()
            // The country code is fixed to "US" here. The coordinates of the first hit are passed
            // as the preferred location.
            val searchedList = searchPlacesByTerm(searchTerm, "US", Pair(it.latitude, it.longitude))
            // Only a term result whose placeId equals the geo hit's placeId is used. Any other
            // term results are ignored.
            val searchedPlace = searchedList.firstOrNull { placeTerm -> it.placeId == placeTerm.placeId }
            searchedPlace?.let { place -> it.copy(displayName = place.displayName) } ?: it
        }?.run {
            // Copies the geo hit's fields one by one into the place-id result type. This lets the
            // caller receive the same type that searchPoisByPlaceId returns.
            app.hotel.query.SearchPoisByPlaceIdQuery.SearchPoisByPlaceId(
                placeId = this.placeId,
                placeType = this.placeType,
                city = this.city,
                subdivision = this.subdivision,
                country = this.country,
                latitude = this.latitude,
                longitude = this.longitude,
                displayName = this.displayName,
                0,
            )
        }
    }


    /**
     * A null placeTypes is sent as an empty list. A missing data or result field gives an empty
     * list.
     */
    override suspend fun searchPlacesByLatLng(
        lat: Double,
        lng: Double,
        placeTypes: List<String>?,
        radius: Int,
    ): List<app.hotel.query.SearchPlacesByLatLngQuery.SearchPoisByGeoLocation> =
        (apolloClient.query(
            SearchPlacesByLatLngQuery(
                lat = lat,
                lng = lng,
                placeTypes = placeTypes.orEmpty(),
                radius = radius
            ),
        ).execute()).data?.searchPoisByGeoLocation?.filterNotNull() ?: listOf()

    /**
     * A null term is sent as an empty string, and a null country code is sent as "US".
     */
    override suspend fun searchPlacesByTerm(
        term: String?,
        countryCode: String?,
        preferredGeoLocation: Pair<Double, Double>?,
    ): List<app.hotel.query.SearchPlacesByTermQuery.SearchPoisByTerm> =
        (apolloClient.query(
            SearchPlacesByTermQuery(
                term = term.orEmpty(),
                countryCode = countryCode ?: "US",
            ),
        ).execute()).data?.searchPoisByTerm?.filterNotNull() ?: listOf()
}
