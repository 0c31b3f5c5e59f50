package totals

import ui.displaytext.DisplayText

/**
 * The first room stay's figures before taxes and fees: the night count, the stay total and the
 * average nightly price, each already formatted (none text when the amount is missing).
 */
data class RoomTotals(
    val nights: Int,
    val totalBeforeFees: DisplayText,
    val avgNightlyBeforeFees: DisplayText
)
