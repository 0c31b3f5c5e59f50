package format

import chi.mobile.model.Currency2
import decimal.Decimal

/**
 * [price] as money text: the currency symbol, then the amount grouped and with the currency's
 * decimal places (2 without a currency), e.g. "$129.00".
 */
fun formatPrice(price: Decimal, currency: Currency2?): String {
    val decimals = currency?.decimalPlaces ?: 2
    val pattern = if (decimals > 0) "#,##0.${"0".repeat(decimals)}" else "#,##0"
    return currency?.symbol.orEmpty() + price.format(pattern)
}
