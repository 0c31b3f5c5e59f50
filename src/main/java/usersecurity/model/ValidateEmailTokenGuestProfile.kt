/*
 * Defines a serializable holder for a single email string.
 */
package usersecurity.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is fixed, independent of this package.
 */
@Serializable
@SerialName("chi.mobile.provider.webapi.usersecurity.model.ValidateEmailTokenGuestProfile")
data class ValidateEmailTokenGuestProfile(
    val email: String
)
