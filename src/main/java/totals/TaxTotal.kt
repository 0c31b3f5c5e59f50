package totals

import ui.displaytext.DisplayText

/**
 * One tax row of the estimated pricing: the rate label and the formatted amount (or the included
 * note); both are none text when the stay has no itemized value for the tax.
 */
data class TaxTotal(
    val rate: DisplayText,
    val total: DisplayText
)
