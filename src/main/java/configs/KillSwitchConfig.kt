/*
 * Holds the minimum supported version from a serialized kill switch configuration. Equality and
 * hashing depend only on that version, so two instances holding the same version compare equal and
 * hash alike.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kill switch configuration object, holding the minimum supported version.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.KillSwitchConfiguration")
public class KillSwitchConfig(
    @SerialName("minimum_supported_version")
    public val minimumSupportedVersion: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is KillSwitchConfig) return false

        return minimumSupportedVersion == other.minimumSupportedVersion
    }

    override fun hashCode(): Int {
        // A missing version hashes to 0, so any two configs without a version are equal and share
        // a hash.
        return minimumSupportedVersion?.hashCode() ?: 0
    }

    override fun toString(): String {
        // The text uses the serial name's short form rather than the Kotlin class name.
        return "KillSwitchConfiguration(minimumSupportedVersion=$minimumSupportedVersion)"
    }
}
