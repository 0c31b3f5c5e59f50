/*
 * Bundles a statement period's start and end dates, its summary, and its earned, redeemed and
 * adjusted entry lists.
 */
package rewards.statement

import kotlinx.datetime.LocalDate as LocalDate2

data class Statement(
    val startDate: LocalDate2,
    val endDate: LocalDate2,
    val summary: Summary,
    val earned: List<Earned>,
    val redeemed: List<Redeemed>,
    val adjusted: List<Adjusted>
)
