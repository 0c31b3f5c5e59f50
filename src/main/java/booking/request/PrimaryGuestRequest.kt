package booking.request

import com.apollographql.apollo.api.Optional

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
    val phones: Optional<List<PhoneRequest>?> = Optional.Absent,
    val addresses: Optional<List<AddressRequest>?> = Optional.Absent,
    val loyaltyDetails: Optional<LoyaltyDetailsRequest?> = Optional.Absent,
    val guestId: Optional<String?> = Optional.Absent,
    val enrollmentPreferences: Optional<EnrollmentPreferences?> = Optional.Absent,
    val partnerToken: Optional<String?> = Optional.Absent,
)
