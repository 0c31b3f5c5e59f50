/*
 * Shares one closed Int range from zero to Int.MAX_VALUE, both ends included.
 */
package chi.mobile.design

object NonNegativeIntRange {
    val range: ClosedRange<Int> = 0..Int.MAX_VALUE
}
