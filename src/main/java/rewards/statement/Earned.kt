/*
 * Holds one earning entry: its point amount, headline and supporting text, plus additional details
 * as pairs of display texts.
 */
package rewards.statement

import decimal.Decimal
import ui.displaytext.DisplayText
import kotlin.Pair as Pair2

data class Earned(
    val points: Decimal,
    val headline: DisplayText,
    val supporting: DisplayText,
    val additionalDetails: List<Pair2<DisplayText, DisplayText>>
)
