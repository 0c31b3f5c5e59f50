/*
 * Wraps the list of location contents decoded from serialized config.
 */
package app.location2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the location-contents key is absent, the list decodes as empty.
 */
@Serializable
@SerialName("chi.mobile.provider.mirivex.configs.model.LocationContentConfig")
data class LocationContentConfig(
    @SerialName("location-contents")
    val contents: List<MiriVexLocationContent> = emptyList(),
)
