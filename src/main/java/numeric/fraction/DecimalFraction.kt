package numeric.fraction

import kotlin.math.abs

/**
 * A real number that has a fixed number of digits after the decimal point,
 * and which is internally represented by an integer.
 */
class DecimalFraction(
    private val fractionalPart: Int,
    private val digits: Int
) : Comparable<DecimalFraction> {
    init {
        require(digits >= 0) { "Digits must be non-negative, but was $digits" }
    }

    /**
     * Compares at the larger digit count, so 1.5 (15, 1 digit) and 1.50 (150, 2 digits) are equal.
     */
    override fun compareTo(other: DecimalFraction): Int {
        val scale = maxOf(digits, other.digits)
        return rescale(scale).compareTo(other.rescale(scale))
    }

    override fun equals(other: Any?): Boolean =
        other is DecimalFraction && compareTo(other) == 0

    /**
     * Equal values can differ in fractionalPart and digits, so hashing is refused rather than
     * hashing the fields.
     */
    override fun hashCode(): Int =
        throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")

    /**
     * Returns an expression of this fraction using a different number of a digits.
     * If [newDigits] are less than [digits], the result may truncate the value.
     */
    fun rescale(newDigits: Int): Int = when {
        newDigits == digits -> fractionalPart
        newDigits > digits -> fractionalPart * powersOfTen()[newDigits - digits]
        else -> fractionalPart / powersOfTen()[digits - newDigits]
    }

    override fun toString(): String {
        val pot = powersOfTen()[digits]
        // Adding pot keeps leading zeros: 1205 with 2 digits gives 12 and 105, so "12.05".
        val sign = if (fractionalPart < 0) "-" else ""
        return "$sign${(fractionalPart / pot).toString().removePrefix("-")}.${(pot + abs(fractionalPart % pot)).toString().removePrefix("1")}"
    }
}
