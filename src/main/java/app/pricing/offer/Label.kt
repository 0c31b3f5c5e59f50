package app.pricing.offer

import ui.displaytext.DisplayText

/**
 * MultiLabel carries a list of text pairs. SingleLabel carries one label with its amount.
 */
sealed interface Label {
    data class MultiLabel(val labels: List<Pair<DisplayText, DisplayText>>) : Label
    data class SingleLabel(val label: DisplayText, val amount: DisplayText) : Label
}
