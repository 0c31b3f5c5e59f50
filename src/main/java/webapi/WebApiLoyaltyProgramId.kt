/*
 * Serializable wrapper that holds a loyalty program identifier as a single string.
 */
package webapi

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.provider.webapi.configs.model.WebApiLoyaltyProgramId")
data class WebApiLoyaltyProgramId(
    val id: String
)
