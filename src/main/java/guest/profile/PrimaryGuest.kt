/*
 * Describes the primary guest: optional id, name, email, phones, addresses, account status and
 * loyalty details.
 */
package guest.profile

import chi.mobile.model.Address2

data class PrimaryGuest(
    val guestId: String?,
    val firstName: String,
    val lastName: String,
    val email: String,
    val phones: List<Phone>,
    val addresses: List<Address2>,
    val accountStatusInfo: AccountStatusInfo,
    val loyaltyDetails: LoyaltyDetails,
)
