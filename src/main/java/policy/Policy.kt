package policy

import ui.displaytext.DisplayText

/**
 * One entry of the checkout's policy details (the price, the cancellation deadline, a check-in
 * policy): a title and its lines of text.
 */
data class Policy(
    val description: DisplayText,
    val details: List<DisplayText>,
)
