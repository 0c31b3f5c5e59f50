package booking

import ui.displaytext.DisplayText

/**
 * One night of a room's stay in the checkout's nightly rate list: the night's date and its price.
 */
data class NightlyRate(
    val date: DisplayText,
    val amount: DisplayText,
)
