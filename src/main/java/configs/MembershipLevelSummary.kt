/*
 * Serializable pairing of one member tier with its benefit list.
 */
package configs

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * memberLevel has no default, so input must supply it, while benefits default to empty.
 */
@Serializable
@SerialName("chi.mobile.service.configs.model.MembershipLevelSummary")
data class MembershipLevelSummary(
    val memberLevel: MemberTier,
    val benefits: List<MembershipLevelBenefit> = emptyList()
)
