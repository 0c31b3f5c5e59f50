/*
 * Records a statement period's beginning and ending balances, its earned, redeemed and adjusted
 * point totals, point expirations and a year-to-date elite night count.
 */
package app.loyalty.model

import decimal.Decimal
import kotlinx.datetime.LocalDate

/**
 * Balances and totals are stored separately, and nothing here checks that they add up.
 */
data class LoyaltyPointsActivitySummary(val startDate: LocalDate,
                                        val endDate: LocalDate,
                                        val beginningBalance: Decimal,
                                        val endingBalance: Decimal,
                                        val pointsEarned: Decimal,
                                        val pointsRedeemed: Decimal,
                                        val pointsAdjusted: Decimal,
                                        val pointExpirations: List<LoyaltyPointsExpiration>,
                                        val yearToDateEliteNights: Int)
