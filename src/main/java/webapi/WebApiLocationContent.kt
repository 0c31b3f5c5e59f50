/*
 * Serializable web payload that ties one place, given as city, subdivision and country, to its
 * list of content items.
 */
package webapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.provider.webapi.configs.model.WebApiLocationContent")
data class WebApiLocationContent(
    val city: String,
    val subdivision: String,
    val country: String,
    @SerialName("content") val contents: List<WebApiLocationContentItem>
)
