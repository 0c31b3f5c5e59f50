package tax

import app.resid.StringResources
import app.resources4.FormattedText

/**
 * The labels of the tax and fee rows: the hotel's tax, a flat tax, a resort fee, and the note
 * shown instead of an amount when the rate already includes the tax.
 */
object TaxStrings {
    fun hotelTax(): FormattedText = FormattedText(StringResources.hotelTax)

    fun flatTax(): FormattedText = FormattedText(StringResources.flatTax)

    fun resortFee(): FormattedText = FormattedText(StringResources.resortFee)

    fun taxIncluded(): FormattedText = FormattedText(StringResources.taxIncluded)
}
