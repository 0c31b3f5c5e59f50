/*
 * Describes a place picked for a hotel search as a serializable value. Every field has a default,
 * and stateOrCountry falls back to country when subdivision is empty, e.g. subdivision "" and
 * country "US" give "US".
 */
package hotel.search

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin class name, identifies this type in serialized form.
 */
@Serializable
@SerialName("chi.mobile.service.search.model.SearchPlaceDetails")
data class LocationCriteria(
    val id: String = "",
    val name: String = "",
    val type: String = "",
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    val city: String = "",
    val subdivision: String = "",
    val country: String = "",
    val searchText: String = "",
    val radiusInMiles: Int = 30,
    val stateOrCountry: String = if (subdivision.isEmpty()) country else subdivision,
) {
    // Printed under the serial type name rather than the Kotlin class name.
    override fun toString(): String =
        "SearchPlaceDetails(id=$id, name=$name, type=$type, lat=$lat, lng=$lng, city=$city, " +
            "subdivision=$subdivision, country=$country, searchText=$searchText, " +
            "radiusInMiles=$radiusInMiles, stateOrCountry=$stateOrCountry)"
}
