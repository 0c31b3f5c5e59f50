/*
 * Holds one points adjustment entry: its amount with headline and supporting display text.
 */
package rewards.statement

import decimal.Decimal
import ui.displaytext.DisplayText

data class Adjusted(
    val points: Decimal,
    val headline: DisplayText,
    val supporting: DisplayText
)
