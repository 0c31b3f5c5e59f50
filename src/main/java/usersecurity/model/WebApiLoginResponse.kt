/*
 * Serializable login result holding MFA factors and an optional guest profile authentication
 * token.
 */
package usersecurity.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import mfa.MfaFactor

/**
 * Both fields have defaults, so a payload missing either key still deserializes.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.usersecurity.model.WebApiLoginResponse")
data class WebApiLoginResponse(
        val factors: List<MfaFactor> = listOf(),
        val guestProfileAuthenticationToken: String? =  null
)
