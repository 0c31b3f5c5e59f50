/*
 * Holds a reservation's amount paid alongside the points purchased.
 */
package app.hotel.booking

import decimal.Decimal

data class BalanceSummary(
    val amountPaid: Decimal,
    val pointsPurchased: Decimal
)
