package app.hotel.adapter3

import decimal.Decimal

/**
 * Read-only rate view; the frequency code, the amount and the description may be missing.
 */
interface RateDescriptor {
    val code: String?
    val name: String
    val title: String
    val amount: Decimal?
    val description: Description?
    val type: String
}
