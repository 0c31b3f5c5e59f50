/*
 * Resolves place search terms into points of interest through a PoiCaller. searchByTerm and
 * searchByPlaceId map the caller's results into Poi objects and return an empty list on any
 * exception. The place-id path also turns empty strings and non-positive radii into null.
 * getPlaceDetails combines them: it searches the term and requires exactly one match. It then
 * looks up that place's id and merges the term result's id, type and name with the detail's
 * coordinates and location fields.
 */
package chi.mobile.feature.search.destination.base.service

import app.places.Poi
import poi.caller.PoiCaller

class PoiService(private val caller: PoiCaller) {

    @Throws(AmbiguousPlaceException::class, UnknownPlaceException::class)
    suspend fun getPlaceDetails(term: String): Poi? {
        try {
            val terms = searchByTerm(term)
            // searchByTerm also returns an empty list when the caller throws, so a failed search
            // surfaces here as UnknownPlaceException.
            if (terms.size == 0) {
                throw UnknownPlaceException()
            }

            if (terms.size > 1) {
                throw AmbiguousPlaceException()
            }

            val place = searchByTerm(term).firstOrNull() ?: return null
            // Only the first detail record is used; with none, the method returns null.
            val item = searchByPlaceId(place.placeId).firstOrNull() ?: return null

            return Poi(
                placeId = place.placeId,
                placeType = place.placeType,
                latitude = item.latitude,
                longitude = item.longitude,
                city = item.city?.takeIf { it.isNotEmpty() },
                subdivision = item.subdivision?.takeIf { it.isNotEmpty() },
                country = item.country?.takeIf { it.isNotEmpty() },
                radius = item.radius?.takeIf { it > 0 },
                displayName = place.displayName,

            )
        } catch (ex: Exception) {
            // Only the lookup outcome exceptions reach the caller; any other failure yields null.
            if (ex is AmbiguousPlaceException || ex is UnknownPlaceException) {
                throw ex;
            }
            return null;
        }
    }

    /**
     * Every result keeps the requested placeId rather than an id from the caller's data.
     */
    suspend fun searchByPlaceId(placeId: String): List<Poi> {
        return try {
            caller.searchPoisByPlaceId(placeId)
                .map { x ->
                    Poi(
                        placeId = placeId,
                        placeType = x.placeType,
                        latitude = x.latitude,
                        longitude = x.longitude,
                        city = x.city?.takeIf { it.isNotEmpty() },
                        subdivision = x.subdivision?.takeIf { it.isNotEmpty() },
                        country = x.country?.takeIf { it.isNotEmpty() },
                        radius = x.radius?.takeIf { it > 0 },
                        displayName = x.displayName
                    )
                }
        } catch (ex: Exception) {
            emptyList()
        }
    }

    /**
     * The preferred location, when given, is passed to the caller as a latitude-longitude pair.
     */
    suspend fun searchByTerm(term: String, countryCode: String = "US", preferredGeoLocation: GeoLocation2? = null): List<Poi> {
        return try {
            caller.searchPlacesByTerm(
                term,
                countryCode,
                preferredGeoLocation?.let { Pair<Double, Double>(it.latitude, it.longitude) })
                .map { x ->
                    Poi(
                        placeId = x.placeId,
                        placeType = x.placeType,
                        displayName = x.displayName
                    )
                }
        } catch (ex: Exception) {
            emptyList()
        }
    }
}
