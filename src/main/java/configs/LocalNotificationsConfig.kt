/*
 * Carries a serialized map from notification keys to their maximum frequencies. Equality, hashing
 * and text are all delegated to that map, so configs holding the same entries behave as one value.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Local notifications configuration object
 *
 * @param maxNotificationFrequency Maps notification keys to their maximum notification frequency.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.LocalNotificationsConfiguration")
public class LocalNotificationsConfig(
    public val maxNotificationFrequency: Map<String, Int> = emptyMap(),
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalNotificationsConfig) return false

        // Map equality ignores entry order, so configs built from differently ordered data still
        // match.
        return maxNotificationFrequency == other.maxNotificationFrequency
    }

    override fun hashCode(): Int {
        return maxNotificationFrequency.hashCode()
    }

    override fun toString(): String {
        return "LocalNotificationsConfiguration(maxNotificationFrequency=$maxNotificationFrequency)"
    }
}
