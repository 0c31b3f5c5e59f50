package money

import chi.mobile.model.Currency
import decimal.Decimal
import ui.displaytext.DisplayText

/**
 * Money amounts as display text: the currency's symbol, the amount with grouping and the
 * currency's decimal places, then its code unless [format] is told to leave it out.
 */
object MoneyFormat {
    fun format(amount: Decimal, currency: Currency?, includeCurrencyCode: Boolean = true): DisplayText {
        // A null currency prints only the number, with two decimal places.
        val decimals = currency?.decimalPlaces ?: 2
        val pattern = if (decimals > 0) "#,##0.${"0".repeat(decimals)}" else "#,##0"
        val code = currency?.code.orEmpty()
        return DisplayText.string(
            buildString {
                append(currency?.symbol.orEmpty())
                append(amount.format(pattern))
                if (includeCurrencyCode && code.isNotEmpty()) {
                    append(" ")
                    append(code)
                }
            }
        )
    }
}
