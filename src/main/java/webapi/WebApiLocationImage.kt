/*
 * Serializable record linking an image URL to a city, subdivision and country.
 */
package webapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.provider.webapi.configs.model.WebApiLocationImage")
data class WebApiLocationImage(
    val city: String,
    val subdivision: String,
    val country: String,
    val url: String
)
