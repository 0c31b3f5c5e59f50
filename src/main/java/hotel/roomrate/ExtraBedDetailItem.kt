/*
 * Describes one extra-bed option, defaulting to zero available and a null amount.
 */
package hotel.roomrate

import decimal.Decimal

data class ExtraBedDetailItem(
    val totalAvailableQuantity: Int = 0,
    val amountBeforeTaxFees: Decimal? = null,
)
