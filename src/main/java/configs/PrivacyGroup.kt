/*
 * Holds one privacy preference group and its nested options for serialization.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id is required, and missing fields decode to null, false or an empty list.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.PrivacyPreferenceOptionGroup")
data class PrivacyGroup(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val disclaimer: String? = null,
    val join: Boolean = false,
    val edit: Boolean = false,
    val options: List<PrivacyOption> = listOf()
)
