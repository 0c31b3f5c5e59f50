/*
 * Wraps the list of location images decoded from serialized config.
 */
package app.location2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * If the location-images key is absent, the list decodes as empty.
 */
@Serializable
@SerialName("chi.mobile.provider.mirivex.configs.model.LocationImagesConfig")
data class LocationImagesConfig(
    @SerialName("location-images")
    val images: List<MiriVexLocationImage> = emptyList(),
)
