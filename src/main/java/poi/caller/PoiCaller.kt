/*
 * Declares the place and point-of-interest lookups. By default, lat/lng searches send no place
 * types and a radius of 25, and term searches use "US".
 */
package poi.caller

interface PoiCaller {
    suspend fun searchPoisByPlaceId(placeId: String?): List<app.hotel.query.SearchPoisByPlaceIdQuery.SearchPoisByPlaceId>



    /**
     * Returns the first place found near the given coordinates, or null when none is found.
     */
    suspend fun getPlaceDetails(
        lat: Double,
        lng: Double,
        placeTypes: List<String>?,
    ): app.hotel.query.SearchPoisByPlaceIdQuery.SearchPoisByPlaceId?


    suspend fun searchPlacesByLatLng(
        lat: Double,
        lng: Double,
        placeTypes: List<String>? = listOf(),
        radius: Int = 25,
    ): List<app.hotel.query.SearchPlacesByLatLngQuery.SearchPoisByGeoLocation>

    /**
     * Searches places by free text within a country.
     */
    suspend fun searchPlacesByTerm(
        term: String?,
        countryCode: String? = "US",
        preferredGeoLocation: Pair<Double, Double>? = null,
    ): List<app.hotel.query.SearchPlacesByTermQuery.SearchPoisByTerm>

}
