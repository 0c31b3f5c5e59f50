package formatting

import chi.mobile.model.Currency2
import decimal.Decimal
import ui.displaytext.DisplayText

/**
 * This amount as a price: the currency's symbol, the amount grouped by thousands with the
 * currency's decimal places (2 without a currency), then its code ("$1,234.50 USD"). Without a
 * currency only the number is shown.
 */
fun Decimal.toPriceText(currency: Currency2?): DisplayText {
    val decimals = currency?.decimalPlaces ?: 2
    val pattern = if (decimals > 0) "#,##0.${"0".repeat(decimals)}" else "#,##0"
    val text = buildString {
        append(currency?.symbol.orEmpty())
        append(format(pattern))
        val code = currency?.code.orEmpty()
        if (code.isNotEmpty()) {
            append(" ")
            append(code)
        }
    }
    return DisplayText.string(text)
}
