/*
 * Offers digit helpers and drops leading zeros from a signed year before its first hyphen when ten
 * digits are enough to hold it. The three variants differ only in the minimum total length they
 * require.
 */
package numeric.fraction

fun Char.digitValue(): Int = this - '0'

fun Char.isDigit(): Boolean = this in '0'..'9'

private fun normalizeNumber(input: String, minStringLengthAfterYear: Int): String {
    if (input.length < minStringLengthAfterYear + 12 || input[0] !in "+-") {
        return input
    }

    val yearEnd = input.indexOf('-', startIndex = 1)
    // An index below 12 also covers a missing hyphen (-1), so the input is left unchanged.
    if (yearEnd < 12) {
        return input
    }

    var i = 0
    while (input[i + 1] == '0') {
        i++
    }
    return if (yearEnd - i >= 12) {
        return input
    } else {
        // Keeps the sign and the last 10 characters before yearEnd, and drops only zeros.
        input.removeRange(1, yearEnd - 10)
    }
}

fun normalizeShortYear(input: String): String = normalizeNumber(input, minStringLengthAfterYear = 6)

fun normalizeLongYear(input: String): String = normalizeNumber(input, minStringLengthAfterYear = 12)

fun normalizeMediumYear(input: String): String = normalizeNumber(input, minStringLengthAfterYear = 3)
