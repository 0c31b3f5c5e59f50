package formatting

import app.format.formatCurrency as formatCurrencyText
import app.format.formatNumber as formatNumberText
import chi.mobile.model.Currency
import decimal.Decimal
import ui.displaytext.DisplayText

/**
 * A cash amount in [currencyCode]'s symbol; [compact] leaves the decimal places out (a rate
 * summary on a button), otherwise the currency's own number of places is shown.
 */
fun formatCurrency(amount: Decimal, currencyCode: Currency?, compact: Boolean = false): DisplayText =
    amount.formatCurrencyText(currencyCode, showDecimalPlaces = !compact)

/**
 * A points figure, with thousands separators when [grouped]; [abbreviated] adds the short unit
 * ("pts") after it.
 */
fun formatNumber(value: Decimal, abbreviated: Boolean = false, grouped: Boolean = true): DisplayText =
    value.formatNumberText(showGrouping = grouped, showUnits = abbreviated, isLowerCase = abbreviated)
