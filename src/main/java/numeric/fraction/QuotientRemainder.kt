package numeric.fraction

/**
 * Result of [multiplyDivide].
 *
 * @property q The quotient, rounded toward zero.
 * @property r The remainder, which has the sign of the product of the multiplied numbers.
 */
internal class QuotientRemainder(val q: Long, val r: Long)
