package range

/** An inclusive range of values, from [start] to [endInclusive]. */
data class Range<T : Comparable<T>>(
    override val start: T,
    override val endInclusive: T,
) : ClosedRange<T>

object Ranges {
    /** The inclusive range of floats from [start] to [endInclusive]. */
    fun of(start: Float, endInclusive: Float): ClosedFloatingPointRange<Float> = start..endInclusive
}
