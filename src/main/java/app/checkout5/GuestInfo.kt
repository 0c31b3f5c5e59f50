/*
 * Groups a guest's email, first and last name with a loyalty account.
 */
package app.checkout5

import app.guestprofile2.LoyaltyAccount

data class GuestInfo(
    val guestEmail: String,
    val guestFirstName: String,
    val guestLastName: String,
    val choicePrivilegesAccount: LoyaltyAccount
)
