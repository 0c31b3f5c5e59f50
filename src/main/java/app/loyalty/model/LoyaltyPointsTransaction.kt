/*
 * Describes one points transaction over a date range, with a free-form String type, optional
 * description, total points, per-item point breakdowns, extras and an optional hotel id.
 */
package app.loyalty.model

import decimal.Decimal
import kotlinx.datetime.LocalDate

/**
 * Nothing here checks that the total matches the details or extras.
 */
data class LoyaltyPointsTransaction(val transactionType: String,
                                    val description: String?,
                                    val startDate: LocalDate,
                                    val endDate: LocalDate,
                                    val points: Decimal,
                                    val pointsDetails: List<LoyaltyPointsTransactionDetails>,
                                    val extras: List<ExtraTransactionDetails>,
                                    val hotelId: String?)
