/*
 * Immutable card data: points, tier, progress to the next tier, year-to-date elite totals, a
 * nullable forfeiture date and the rewards configuration.
 */
package chi.mobile.feature.rewards.info.ui

import configs.RewardsConfiguration
import kotlinx.datetime.LocalDate
import hotel.domain.LoyaltyTier

data class RewardsInfoCard(
    val points: Int,
    val currentEliteLevel: LoyaltyTier,
    val nextEliteLevelProgress: Int,
    val yearToDateEliteNights: Int,
    val yearToDateElitePoints: Int,
    val pointsForfeitureDate: LocalDate?,
    val rewardsConfiguration: RewardsConfiguration
)
