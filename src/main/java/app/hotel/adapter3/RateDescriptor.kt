package app.hotel.adapter3

import decimal.Decimal

/**
 * Read-only rate view whose members are all non-null.
 */
interface RateDescriptor {
    val code: String
    val name: String
    val title: String
    val amount: Decimal
    val description: Description
    val type: String
}
