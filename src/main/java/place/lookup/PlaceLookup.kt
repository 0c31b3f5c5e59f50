/*
 * Builds search criteria from a place, using its own coordinates when both are present and
 * otherwise fetching the place's details by its id.
 */
package place.lookup

import app.places.Poi
import app.places.formatPlaceName
import chi.mobile.feature.search.destination.base.service.PoiService
import hotel.search.LocationCriteria

suspend fun Poi.withPlaceDetails(poiService: PoiService): LocationCriteria =
  if (latitude != null && longitude != null) {
    LocationCriteria(
      id = placeId,
      name = displayName ?: "",
      type = placeType,
      lat = latitude,
      lng = longitude,
      city = city ?: "",
      subdivision = subdivision ?: "",
      country = country ?: "",
      searchText = this.formatPlaceName(),
      radiusInMiles = radius ?: 30
    )
  } else {
    // Only the first result is used, and no result throws IllegalStateException. Missing
    // coordinates fall back to 0.0, missing text to empty, and a missing radius to 30.
    poiService.searchByPlaceId(placeId).firstOrNull()?.let {
      LocationCriteria(
        id = placeId,
        name = displayName ?: "",
        type = placeType,
        lat = it.latitude ?: 0.0,
        lng = it.longitude ?: 0.0,
        city = it.city ?: "",
        subdivision = it.subdivision ?: "",
        country = it.country ?: "",
        searchText = this.formatPlaceName(),
        radiusInMiles = it.radius ?: 30
      )
    } ?: throw IllegalStateException("Couldn't populate place details.")
  }
