package app.pricing.offer

import ui.displaytext.DisplayText

/**
 * Multi carries a list of text pairs. Single carries one label with its amount.
 */
sealed interface Label {
    data class Multi(val labels: List<Pair<DisplayText, DisplayText>>) : Label
    data class Single(val label: DisplayText, val amount: DisplayText) : Label
}
