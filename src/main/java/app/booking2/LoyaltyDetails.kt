/*
 * Holds a loyalty account number with an optional, nullable program code.
 */
package app.booking2

data class LoyaltyDetails(
    val accountNumber: String,
    val programCode: String?,
)
