/*
 * Pairs a point amount with the date on which it is forfeited.
 */
package rewards.statement

import decimal.Decimal
import kotlinx.datetime.LocalDate as LocalDate2

data class PointsForfeiting(
    val points: Decimal,
    val forfeitingDate: LocalDate2
)
