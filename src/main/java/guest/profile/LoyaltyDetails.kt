/*
 * Holds a guest's loyalty account number, program code and optional status.
 */
package guest.profile

data class LoyaltyDetails(
    val accountNumber: String,
    val programCode: String,
    val status: String?,
)
