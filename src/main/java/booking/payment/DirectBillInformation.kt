/*
 * Holds a direct-bill charge type and an optional department code.
 */
package booking.payment

data class DirectBillInformation(val chargeType: String, val departmentCode: String?)
