/*
 * Holds offer and coupon codes; the discount type and value are private but still count in
 * equality.
 */
package chi.mobile.model

import decimal.Decimal

data class DiscountDetails(
    val offerCode: String?,
    val couponCode: String?,
    private val discountType: String?,
    private val discountValue: Decimal?
)
