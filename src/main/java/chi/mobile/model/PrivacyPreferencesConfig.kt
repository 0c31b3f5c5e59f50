/*
 * Serializable group name plus three string lists of preference keys; each property defaults to
 * empty, so decoded input may omit any of them.
 */
package chi.mobile.model

import kotlinx.serialization.Serializable

@Serializable
data class PrivacyPreferencesConfig(
    val group: String = "",
    val privacyPreferenceKeys: List<String> = emptyList(),
    val visibleEnrollPreferences: List<String> = emptyList(),
    val preferencesEnabledByDefault: List<String> = emptyList()
)
