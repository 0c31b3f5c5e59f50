/*
 * Serializable content entry whose image, text and url properties are read and written under the
 * keys imageUrl, bodyText and targetUrl.
 */
package app.location2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class MiriVexLocationContentItem(
    @SerialName("imageUrl") val image: String,
    val title: String,
    @SerialName("bodyText") val text: String,
    @SerialName("targetUrl") val url: String
) {
    companion object
}
