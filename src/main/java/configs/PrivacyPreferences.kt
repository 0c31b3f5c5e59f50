/*
 * Holds the serialized list of privacy groups and an optional disclaimer. Comparison and hashing
 * use both fields, so equal content means equal objects.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Object that represents privacy preferences in the configuration.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.PrivacyPreferences")
public class PrivacyPreferences(
    public val groups: List<PrivacyGroup> = emptyList(),
    public val disclaimer: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivacyPreferences) return false

        // Group lists compare element by element in order, so the same groups in another order are
        // unequal.
        if (groups != other.groups) return false
        return disclaimer == other.disclaimer
    }

    override fun hashCode(): Int {
        var result = groups.hashCode()
        // A missing disclaimer adds 0. For example, empty groups and no disclaimer give 31 * 1 + 0
        // = 31.
        result = 31 * result + (disclaimer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrivacyPreferences(groups=$groups, disclaimer=$disclaimer)"
    }
}
