/*
 * Receipt fields as plain strings; the balance summary is optional and absent by default.
 */
package chi.mobile.feature.booking.screenmodel

data class PpcReceiptDetail(
    val propertyCode: String,
    val transactionId: String,
    val transactionDate: String,
    val creditCardName: String,
    val creditCardType: String,
    val creditCardNumber: String,
    val balanceSummary: BalanceSummary? = null,
)
