/*
 * Holds display-ready text for one loyalty account row, its preferred flag, and the underlying
 * account.
 */
package chi.mobile.feature.profile.loyalty.view

import ui.displaytext.DisplayText
import app.guestprofile2.LoyaltyAccount

data class LoyaltyAccountItem(
    val programName: DisplayText,
    val accountNumber: DisplayText,
    val isPreferred: Boolean,
    val loyaltyAccount: LoyaltyAccount,
)
