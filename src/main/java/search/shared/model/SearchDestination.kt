/*
 * Models the destinations a search can target as a closed set of serializable cases, where each
 * fixed serial name serves as the type discriminator when a case is encoded polymorphically.
 */
package search.shared.model

import hotel.search.LocationCriteria
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Renaming any serial name stops data already encoded under the old name from decoding.
 */
@Serializable
@SerialName("chi.mobile.feature.search.shared.model.SearchDestination")
sealed interface SearchDestination {
    @Serializable
    @SerialName("chi.mobile.feature.search.shared.model.SearchDestination.Query")
    data class Query(val query: String): SearchDestination

    @Serializable
    @SerialName("chi.mobile.feature.search.shared.model.SearchDestination.PlaceOfInterest")
    data class PlaceOfInterest(val query: String, val place: LocationCriteria): SearchDestination

    @Serializable
    @SerialName("chi.mobile.feature.search.shared.model.SearchDestination.CurrentLocation")
    data class CurrentLocation(val lat: Double? = null, val lng: Double? = null): SearchDestination

    @Serializable
    @SerialName("chi.mobile.feature.search.shared.model.SearchDestination.HotelCode")
    data class HotelCode(val code: String): SearchDestination

    /**
     * Unlike CurrentLocation, both coordinates are required here.
     */
    @Serializable
    @SerialName("chi.mobile.feature.search.shared.model.SearchDestination.LatLng")
    data class LatLng(val lat: Double, val lng: Double): SearchDestination
}
