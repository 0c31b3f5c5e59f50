/*
 * Serializable factor record; only type and status lack null defaults.
 */
package mfa

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serialized name stays fixed even if the class is renamed or moved.
 */
@Serializable
@SerialName("chi.mobile.model.usersecurity.mfa.MfaFactor")
data class MfaFactor(
    val type: MfaFactorType,
    val factorId: String? = null,
    val email: String? = null,
    val phoneNumber: String? = null,
    val status: String,
)
