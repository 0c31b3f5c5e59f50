/*
 * Serializable place (city, subdivision and country) holding a list of content items.
 */
package app.location2

import kotlinx.serialization.Serializable

@Serializable
data class MiriVexLocationContent(
    val city: String,
    val subdivision: String,
    val country: String,
    val contents: List<MiriVexLocationContentItem>
) {
    companion object
}
