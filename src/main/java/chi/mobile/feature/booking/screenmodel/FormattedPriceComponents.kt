/*
 * Pieces of a points-plus-cash price as separate display texts, each optional and null by default.
 */
package chi.mobile.feature.booking.screenmodel

import ui.displaytext.DisplayText

data class FormattedPriceComponents(
    val pointsValue: DisplayText? = null,
    val pointsUnit: DisplayText? = null,
    val separator: DisplayText? = null,
    val cashValue: DisplayText? = null,
    val currencyCode: DisplayText? = null,
)
