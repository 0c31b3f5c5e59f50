/*
 * Holds a charge type and an optional department code for direct billing.
 */
package app.booking2

data class DirectBillPayment(
    val chargeType: String,
    val departmentCode: String?
)
