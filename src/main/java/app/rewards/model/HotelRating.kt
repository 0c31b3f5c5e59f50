/*
 * Holds a hotel's review count, score, maximum score, source and recommendations, each nullable.
 */
package app.rewards.model

import decimal.Decimal

data class HotelRating(
    val reviews: Int?,
    val value: Decimal?,
    val maxValue: Decimal?,
    val source: String?,
    val recommends: Int?,
)
