/*
 * Serializable request body for a password reset; username is optional and defaults to null.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.usersecurity.model.ForgotPasswordRequest")
data class ForgotPasswordRequest(
    val email: String,
    val firstName: String,
    val lastName: String,
    val username: String? = null
)
