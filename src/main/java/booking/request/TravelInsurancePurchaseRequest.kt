package booking.request

import qx.a0_2

/**
 * Callers may omit the price and coverage fields; codes, name, quoteId and offerId are required.
 */
data class TravelInsurancePurchaseRequest(
    val productCode: String,
    val productName: String,
    val totalPrice: a0_2<Double> = a0_2.a_2.b,
    val quoteId: String,
    val offerId: String,
    val coverageAmount: a0_2<Double> = a0_2.a_2.b,
    val coverageCurrency: a0_2<String> = a0_2.a_2.b
)
