package app.pricing

/**
 * The fees the details modal lists, one [FeeTotal] a charge, in the order of the applicable fees.
 */
data class FeeBreakdown(val items: List<FeeTotal>)
