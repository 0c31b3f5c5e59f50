package app.rateoptions

import decimal.Decimal

/**
 * A room's rate option in the lowest-rates response: name is the room's code, rate the largest
 * quantity among its guest and member rates (zero when neither is above zero), with that rate's
 * currency and the stay's nights; isDirectBill tells whether the hotel takes direct billing.
 */
data class RateOption(
    val name: String,
    val rate: Decimal,
    val nights: Int?,
    val isDirectBill: Boolean,
    val currencyCode: String?,
)
