package app.pricefilter

/**
 * valueRange defaults to value, so a model given only value is never narrowed. For example,
 * 10f..50f within 0f..100f counts as narrowed.
 */
data class PriceFilterModel(
        /** Price filter range */
        val value: ClosedFloatingPointRange<Float> = 0f..0f,
        /** Range the value is chosen from. */
        val valueRange: ClosedFloatingPointRange<Float> = value,
        /** Currency */
        val currencySymbol: String? = null,
        val isPointsSearchEnabled: Boolean = false
) {

    /** True when [value] differs from [valueRange]. */
    val isRangeNarrowed: Boolean
        get() = value != valueRange
}
