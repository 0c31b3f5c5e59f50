package tags

import decimal.Decimal

/**
 * What the lowest-rate lookup tells the property's tags: checkInTime is set when a rate plan is
 * tagged FLASH, margin is the highest guest, member or best rate, and marketPrice with its
 * currencySymbol is the one rate every plan agrees on (null when they differ).
 */
data class TagDetails(
    val checkInTime: Boolean,
    val margin: Decimal,
    val marketPrice: Decimal?,
    val currencySymbol: String?,
)
