/*
 * Screen title plus rows, each a charge label with its detail.
 */
package chi.feature.checkout.summaryofcharges.ui

import ui.displaytext.DisplayText

data class TaxesAndFeesViewState(
    val title: DisplayText,
    val detail: List<Pair<DisplayText, DisplayText>>,
)
