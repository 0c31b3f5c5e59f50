/*
 * Holds a flash sale's discount percentage and the booking window it covers.
 */
package landevo

import chi.mobile.model.DateSpan2
import decimal.Decimal

data class FlashSale(
    val percentage: Decimal,
    val bookingWindow: DateSpan2,
)
