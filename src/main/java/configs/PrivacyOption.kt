/*
 * Holds a single privacy preference option, serialized under a fixed name.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required, and an absent title decodes to an empty string rather than to null as in
 * PrivacyGroup.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.PrivacyPreferenceOption")
data class PrivacyOption(
    val id: String,
    val title: String = "",
    val description: String? = null,
    val join: Boolean = false,
    val edit: Boolean = false,
    val checkout: Boolean = false,
    val includes: List<String> = listOf()
)
