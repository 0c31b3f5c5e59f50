/*
 * A coordinate pair passed to PoiService.searchByTerm as a preferred location.
 */
package chi.mobile.feature.search.destination.base.service

class GeoLocation2 {
    val latitude: Double = 0.0
    val longitude: Double = 0.0
}
