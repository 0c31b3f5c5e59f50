/*
 * Serializable content entry holding an image, a title, body text and a link.
 */
package webapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.provider.webapi.configs.model.WebApiLocationContentItem")
data class WebApiLocationContentItem(
    val image: String,
    val title: String,
    val text: String,
    val url: String,
)
