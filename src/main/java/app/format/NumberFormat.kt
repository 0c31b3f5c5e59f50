/*
 * These extensions turn nullable Decimal amounts into DisplayText. One gives points with optional
 * grouping and unit, one gives currency from a symbol-and-precision pattern, and one sums a list.
 */
package app.format

import chi.mobile.model.Currency
import decimal.Decimal
import ui.displaytext.DisplayText

fun Decimal?.formatNumber(
    showGrouping: Boolean = true,
    showUnits: Boolean = false,
    isLowerCase: Boolean = false
): DisplayText {
    val unit = if (isLowerCase) "pts" else "PTS"
    if (this == null) return DisplayText.none
    val format = when (showGrouping) {
        true -> "#,###"
        false -> "#"
    }
    val number = DisplayText.string(this.format(format))
    val ptsUnit = DisplayText.string(unit)
    return when {
        showUnits -> DisplayText.joinList(listOf(number, ptsUnit), DisplayText.space)
        else -> number
    }
}

fun Decimal?.formatCurrency(
    currency: Currency?,
    showDecimalPlaces: Boolean = false,
    showCurrencyCode: Boolean = false,
    stack: Boolean = false
): DisplayText {
    if (this == null) return DisplayText.none
    val symbol = currency?.symbol.orEmpty()
    val code = currency?.code.orEmpty()
    // With no currency, there is no symbol and no code, and precision defaults to 2.
    val precision = currency?.decimalPlaces ?: 2
    // The negative part places the minus before the symbol; for example, precision 2 with decimals
    // shown gives a fraction of ".00".
    val format = if (precision > 0 && showDecimalPlaces) {
        "$symbol#,###.${"0".repeat(precision)};" +
                "-$symbol#,###.${"0".repeat(precision)}"
    } else "$symbol#,###;" +
            "-$symbol#,###"
    val content = StringBuilder().apply {
        append(this@formatCurrency.format(format))
        if (showCurrencyCode && code.isNotEmpty()) {
            // When stack is set, the code follows on the same line after a space; otherwise it
            // goes on a new line in brackets.
            if (stack) {
                append(' ')
                append(code)
            } else {
                append('\n')
                append("($code)")
            }
        }
    }.toString()
    return DisplayText.string(content)

}

/**
 * reduce throws on an empty list, so callers must pass at least one element.
 */
fun List<Decimal>.mergeAll(): Decimal = reduce { acc, decimal ->
    acc + decimal
}
