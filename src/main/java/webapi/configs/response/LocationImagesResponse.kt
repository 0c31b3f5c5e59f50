/*
 * Decodes the JSON "locationImages" array into a list of WebApiLocationImage.
 */
package webapi.configs.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import webapi.WebApiLocationImage

/**
 * An absent key decodes to an empty list.
 */
@Serializable
internal data class LocationImagesResponse(
    @SerialName("locationImages")
    val images: List<WebApiLocationImage> = listOf(),
)
