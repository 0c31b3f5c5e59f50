/*
 * Rating data with Decimal value and maxValue fields and nullable Int reviews and recommends
 * fields.
 */
package app.hotel.model2

import decimal.Decimal

data class HotelRating(
    val reviews: Int?,
    val value: Decimal?,
    val maxValue: Decimal?,
    val source: String?,
    val recommends: Int?
)
