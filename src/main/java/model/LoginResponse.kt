/*
 * Serializable login result; factors default to an empty list and the access token to null.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import mfa.MfaFactor

@Serializable
@SerialName("chi.mobile.service.usersecurity.model.LoginResponse")
data class LoginResponse(
    val factors: List<MfaFactor> = listOf(),
    val accessToken: String? = null,
)
