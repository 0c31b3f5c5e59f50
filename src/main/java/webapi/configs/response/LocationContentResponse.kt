/*
 * Decodes the JSON "locationContents" array into a list of WebApiLocationContent.
 */
package webapi.configs.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import webapi.WebApiLocationContent

/**
 * A missing key yields an empty list instead of a decoding error.
 */
@Serializable
internal data class LocationContentResponse(
    @SerialName("locationContents")
    val contents: List<WebApiLocationContent> = listOf(),
)
