/*
 * Builds a LoyaltyAccount from the form, passing null, then the program id, then the entered
 * account number.
 */
package loyalty2

import app.guestprofile2.LoyaltyAccount as LoyaltyAccount2

fun LoyaltyAccountViewModel.toScreenState(): LoyaltyAccount2 {
    return LoyaltyAccount2(null, loyaltyProgram.id, accountNumber.value)
}
