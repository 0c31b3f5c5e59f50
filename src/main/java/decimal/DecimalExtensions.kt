/*
 * Null-tolerant conversions, sign filtering, trailing-zero stripping and pattern formatting built
 * on Decimal, with null or empty input falling back to zero.
 */
package decimal

fun Decimal?.orZero(): Decimal = this ?: Decimal.zero

/**
 * Null, zero and negative values give null. Only values above zero are returned unchanged.
 */
fun Decimal?.positiveOrNull(): Decimal? = if (orZero() > Decimal.zero) this else null

fun Double.toDecimal(): Decimal = Decimal(this)

fun Float.toDecimal(): Decimal = Decimal(this)

fun Int.toDecimal(): Decimal = Decimal(this)

fun Double?.doubleToDecimalOrZero(): Decimal = this?.toDecimal() ?: Decimal.zero

fun Int?.intToDecimalOrZero(): Decimal = this?.toDecimal() ?: Decimal.zero

/**
 * The same value with trailing zeros of its fraction dropped: 120.50 gives 120.5, and 100 stays 100
 * written as 1E+2.
 */
fun Decimal.normalized(): Decimal = Decimal(value.stripTrailingZeros())

/**
 * Only null and "" fall back to zero. Blank or malformed text still reaches the Decimal
 * constructor and throws.
 */
fun String?.stringToDecimalOrZero(): Decimal = this?.takeIf { it.length > 0 }?.let(::Decimal) ?: Decimal.zero

fun Double.formatDecimal(pattern: String): String = toDecimal().format(pattern)

fun Int.formatDecimal(pattern: String): String = toDecimal().format(pattern)
