/*
 * Serializable model linking a city, subdivision and country to one image URL.
 */
package app.location2

import kotlinx.serialization.Serializable

@Serializable
data class MiriVexLocationImage(
    val city: String,
    val subdivision: String,
    val country: String,
    val url: String
) {
    companion object
}
