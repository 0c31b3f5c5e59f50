/*
 * Room line: nightly and stay totals before tax, and the night count.
 */
package alralia

import ui.displaytext.DisplayText

data class RoomTotals(
        val nightlyBeforeTax: DisplayText,
        val total: DisplayText,
        val nights: Int
)
