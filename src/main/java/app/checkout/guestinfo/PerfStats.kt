package app.checkout.guestinfo

/**
 * Test tags of the guest information fields, one per field the section shows.
 */
internal object PerfStats {
    const val firstName = "FirstName"
    const val lastName = "LastName"
    const val email = "Email"
    const val phone = "Phone"
    const val loyaltyAccount = "LoyaltyAccount"
    const val galteRoNumber = "GalteRoNumber"
}
