package totals

import kotlinx.datetime.LocalDate
import ui.displaytext.DisplayText

/**
 * The first room stay's figures before taxes and fees: its first night, the night count, the stay
 * total and the average nightly price, each already formatted (none text when the amount is missing).
 */
data class RoomTotals(
    val date: LocalDate,
    val nights: Int,
    val totalBeforeFees: DisplayText,
    val avgNightlyBeforeFees: DisplayText
)
