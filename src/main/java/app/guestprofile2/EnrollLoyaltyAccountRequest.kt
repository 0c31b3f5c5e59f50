/*
 * Holds the details for enrolling a guest in a loyalty account: name, contact data, address and
 * privacy preferences. First and last name, email, first address line, city and country are
 * required; the others may be null.
 */
package app.guestprofile2

data class EnrollLoyaltyAccountRequest(
    val firstName: String,
    val middleName: String?,
    val lastName: String,
    val email: String,
    val homePhone: String?,
    val mobilePhone: String?,
    val address1: String,
    val address2: String?,
    val address3: String?,
    val city: String,
    val county: String?,
    val subdivision: String?,
    val postalCode: String?,
    val country: String,
    val privacyPreferenceSettings: GuestPreferences
)
