package app.pricing

import ui.displaytext.DisplayText

/**
 * Holds a display-ready title and description for displaying a fee to the user
 */
data class FeeTotal(val title: DisplayText, val description:DisplayText)
