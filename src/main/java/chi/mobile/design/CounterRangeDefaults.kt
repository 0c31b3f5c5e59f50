/*
 * Default counter range is zero to Int.MAX_VALUE, so negative values are excluded.
 */
package chi.mobile.design

object CounterRangeDefaults {
    val range: ClosedRange<Int> = IntRange(0, Int.MAX_VALUE)
}
