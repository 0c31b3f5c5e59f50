/*
 * Describes a place by its city, subdivision and country strings along with its list of content
 * items.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.configs.model.LocationContent")
data class LocationContent(
    val city: String,
    val subdivision: String,
    val country: String,
    val contents: List<LocationContentItem2>
)

/** Callers name this class LocationContent2. */
typealias LocationContent2 = LocationContent
