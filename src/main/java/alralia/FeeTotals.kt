/*
 * One fee line: the hotel fee's description and its formatted price.
 */
package alralia

import ui.displaytext.DisplayText

data class FeeTotals(
        val description: DisplayText,
        val price: DisplayText
)
