/*
 * Factor kinds for MfaFactor.type, serialized by constant name.
 */
package mfa

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("chi.mobile.model.usersecurity.mfa.MfaFactorType")
enum class MfaFactorType {
    EMAIL,
    SMS,
}
