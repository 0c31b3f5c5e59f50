/*
 * Holds a card prefix, delimiter offsets and allowed lengths as plain data.
 */
package hotel.domain

data class CreditCardRule(
    val prefix: String,
    val delimiterOffsets: List<Int>,
    val validLengths: List<Int>
)
