package ratetext

import chi.mobile.model.Currency2
import decimal.Decimal
import formatting.accessibleCash
import formatting.accessibleCurrency
import formatting.toPriceText
import ui.displaytext.DisplayText

/**
 * The rate as money: symbol and amount, followed by the currency code except on a bottom sheet,
 * where the line is kept short.
 */
fun Decimal.describe(currency: Currency2?, forBottomSheet: Boolean = false): DisplayText =
    if (forBottomSheet) accessibleCash(currency) else toPriceText(currency)

/**
 * The rate as points, for rate plans paid in points (SRD).
 */
fun Decimal.summary(): DisplayText = accessibleCurrency()
