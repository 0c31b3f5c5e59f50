/*
 * Serializable request body for username recovery. Only email is non-null, and the three nullable
 * fields have no defaults.
 */
package model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.service.usersecurity.model.ForgotUsernameRequest")
data class ForgotUsernameRequest(
    val email: String,
    val postalCode: String?,
    val loyaltyProgramId: String?,
    val loyaltyAccountNumber: String?
)
