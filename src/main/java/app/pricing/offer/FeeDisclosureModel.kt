/*
 * Builds a fee disclosure label from a fee list. create returns null when the list is empty;
 * otherwise it wraps reservationFee if fees are included, or bookingFee if not.
 */
package app.pricing.offer

import chi.mobile.model.Charge
import ui.displaytext.DisplayText

data class FeeDisclosureModel(
    val label: DisplayText
) {
    companion object Factory {
        fun create(applicableFees: List<Charge>, isIncluded: Boolean) =
            if (applicableFees.isNotEmpty()) {
                FeeDisclosureModel(
                    label = DisplayText.fromResource(
                        if (isIncluded) FeeTypes.reservationFee
                        else FeeTypes.bookingFee
                    )
                )
            } else null
    }
}
