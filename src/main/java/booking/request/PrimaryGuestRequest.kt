package booking.request

import qx.a0_2

/**
 * Request Structure for primary guest information.
 *
 * @property firstName Guest first name.
 * @property lastName Guest last name.
 * @property email Guest email address.
 * @property phones Contact phone numbers.
 * @property addresses Addresses for the guest profile.
 * @property loyaltyDetails Loyalty program information.
 * @property guestId Guest identifier.
 * @property enrollmentPreferences Enrollment preferences for the primary guest.
 * @property partnerToken Partner token.
 */
data class PrimaryGuestRequest(
    val firstName: String,
    val lastName: String,
    val email: String,
    val phones: a0_2<List<PhoneRequest>> = a0_2.a_2.b,
    val addresses: a0_2<List<AddressRequest>> = a0_2.a_2.b,
    val loyaltyDetails: a0_2<LoyaltyDetailsRequest> = a0_2.a_2.b,
    val guestId: a0_2<String> = a0_2.a_2.b,
    val enrollmentPreferences: a0_2<EnrollmentPreferences> = a0_2.a_2.b,
    val partnerToken: a0_2<String> = a0_2.a_2.b,
)
