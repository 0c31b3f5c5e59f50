/*
 * Holds a direct-bill charge type and its department code.
 */
package chi.mobile.model

data class DirectBillPayment(
    val chargeType: ChargeType,
    val departmentCode: String
)
