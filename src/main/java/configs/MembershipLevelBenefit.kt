/*
 * Pairs an icon with a title for one membership level benefit.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so decoding needs both keys.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.MembershipLevelBenefit")
data class MembershipLevelBenefit(
    val icon: String,
    val title: String,
)
