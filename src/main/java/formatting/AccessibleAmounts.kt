package formatting

import chi.mobile.model.Currency2
import decimal.Decimal
import ui.displaytext.DisplayText

/**
 * A cash amount as the price line shows and reads it: the currency's symbol, then the amount with
 * grouped thousands to the currency's decimal places ("$1,129.00"). Without a currency it is the
 * number alone, to two places.
 */
fun Decimal.accessibleCash(currency: Currency2?): DisplayText {
    val decimals = currency?.decimalPlaces ?: 2
    val pattern = if (decimals > 0) "#,##0.${"0".repeat(decimals)}" else "#,##0"
    return DisplayText.string((currency?.symbol ?: "") + format(pattern))
}

/** A points amount as the price line shows and reads it: grouped thousands and the unit ("12,000 PTS"). */
fun Decimal.accessibleCurrency(): DisplayText = DisplayText.string("${format("#,##0")} PTS")
