package chi.mobile.model

import kotlinx.serialization.Serializable

/**
 * Represents the data for a country.
 */
@Serializable
data class Country(
    val code: String,
    val name: String,
    val urlName: String = name,
    val subdivisions: List<Subdivision> = listOf(),
    val counties: List<County2> = listOf(),
    val isPostalCoded: Boolean = false,
    val isEligibleForChoicePrivileges: Boolean = false,
    val privacyPreferencesConfig: PrivacyPreferencesConfig = PrivacyPreferencesConfig(),
)

/** Callers name this class Country2. */
typealias Country2 = Country
