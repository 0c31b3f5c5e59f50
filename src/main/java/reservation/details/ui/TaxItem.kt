/*
 * Holds the display text for one charge: its type, value and frequency.
 */
package reservation.details.ui

import ui.displaytext.DisplayText

data class TaxItem(
    val chargeType: DisplayText,
    val chargeValue: DisplayText,
    val chargeFrequency: DisplayText,
)
