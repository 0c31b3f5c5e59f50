/*
 * Wraps BigDecimal for arithmetic, comparison, rounding and formatting, with its own
 * RoundingStrategy mapped to Java's RoundingMode. JSON goes through DecimalSerializer. Equality
 * keeps BigDecimal's scale rule, while ordering ignores scale.
 */
package decimal

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.serialization.Serializable

@Serializable(with = DecimalSerializer::class)
class Decimal(val value: BigDecimal) : Comparable<Decimal> {
    companion object {
        val ZERO = Decimal(BigDecimal.ZERO)

        val zero: Decimal
            get() = ZERO
    }

    constructor(i: Int) : this(i.toLong())
    constructor(l: Long) : this(BigDecimal.valueOf(l))

    constructor(f: Float) : this(f.toDouble())
    /**
     * valueOf goes through the double's shortest decimal text, so 0.1 becomes 0.1 and 1.0 keeps
     * scale 1. A Float is widened first, so 0.1f becomes 0.10000000149011612.
     */
    constructor(d: Double) : this(BigDecimal.valueOf(d))

    /**
     * Text that BigDecimal cannot parse throws NumberFormatException.
     */
    constructor(string: String) : this(BigDecimal(string))

    private fun RoundingStrategy.toJavaRoundingMode(): RoundingMode {
        return when (this) {
            RoundingStrategy.Up -> RoundingMode.UP
            RoundingStrategy.Down -> RoundingMode.DOWN
            RoundingStrategy.HalfUp -> RoundingMode.HALF_UP
            RoundingStrategy.HalfEven -> RoundingMode.HALF_EVEN
            RoundingStrategy.Ceiling -> RoundingMode.CEILING
            RoundingStrategy.Floor -> RoundingMode.FLOOR
        }
    }

    operator fun times(other: Decimal): Decimal {
        return Decimal(value * other.value)
    }

    /**
     * BigDecimal equality also compares scale, so 1.0 and 1.00 are not equal even though compareTo
     * gives 0 for them.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is Decimal) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun compareTo(other: Decimal): Int {
        return value.compareTo(other.value)
    }

    operator fun div(other: Decimal): Decimal {
        // The quotient keeps this value's scale: 10 / 3 gives 3, and 10.00 / 3 gives 3.33. A zero
        // divisor throws ArithmeticException.
        return Decimal(value.divide(other.value, RoundingMode.HALF_EVEN))
    }

    fun divide(other: Decimal, roundingMode: RoundingStrategy): Decimal {
        val roundingModeJava = roundingMode.toJavaRoundingMode()
        return Decimal(value.divide(other.value, roundingModeJava))
    }

    fun toDouble() = value.toDouble()

    fun toFloat() = value.toFloat()

    /**
     * DecimalFormat uses the default locale's symbols, so the decimal separator can differ between
     * devices.
     */
    fun format(pattern: String): String {
        val formatter = DecimalFormat()
        formatter.applyPattern(pattern)
        return formatter.format(value)
    }

    fun toInt() = value.toInt()

    operator fun minus(other: Decimal): Decimal {
        return Decimal(value - other.value)
    }

    operator fun plus(other: Decimal): Decimal {
        return Decimal(value + other.value)
    }

    /**
     * Plain notation never uses an exponent, so a value stored as 1E+2 prints as 100.
     */
    override fun toString(): String {
        return value.toPlainString()
    }

    fun getScale(): Int = value.scale()

    /**
     * Without a rounding mode, a change that drops nonzero digits throws ArithmeticException: 1.25
     * to scale 1 fails, while 1.20 to scale 1 gives 1.2.
     */
    fun withScale(scale: Int): Decimal = Decimal(value.setScale(scale))
    fun withScale(
        scale: Int,
        roundingMode: RoundingStrategy
    ): Decimal {
        val roundingModeJava = roundingMode.toJavaRoundingMode()
        return Decimal(value.setScale(scale, roundingModeJava))
    }
}
