/*
 * Holds an email, a loyalty program ID and an account number, all required.
 */
package app.guestprofile2

data class CreateOnlineAccountRequest(
    val email: String,
    val loyaltyProgramId: String,
    val loyaltyAccountNumber: String
)
