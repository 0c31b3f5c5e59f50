/*
 * Holds a guest's contact, loyalty and account-status details; guestId and address may be absent.
 */
package chi.mobile.feature.reservation.modify.ui.edit.guest

import chi.mobile.model.Address2
import guest.profile.AccountStatusInfo
import guest.profile.LoyaltyDetails

/**
 * Defaults are allowSms true, updateProfile false and address null, and every other field must be
 * supplied.
 */
data class OriginalGuest(
    val email: String,
    val guestId: String?,
    val lastName: String,
    val firstName: String,
    val phoneNumber: String,
    val choicePrivilegesNumber: String,
    val allowSms: Boolean = true,
    val updateProfile: Boolean = false,
    val address: Address2? = null,
    val loyaltyDetails: LoyaltyDetails,
    val accountStatusInfo: AccountStatusInfo
)
