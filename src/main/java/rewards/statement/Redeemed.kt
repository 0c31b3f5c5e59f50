/*
 * Holds one redemption entry, like Earned. The detail pairs are private, so outside code reaches
 * them only through copy, equality and toString.
 */
package rewards.statement

import decimal.Decimal
import ui.displaytext.DisplayText
import kotlin.Pair as Pair2

data class Redeemed(
    val points: Decimal,
    val headline: DisplayText,
    val supporting: DisplayText,
    private val additionalDetails: List<Pair2<DisplayText, DisplayText>>
)
