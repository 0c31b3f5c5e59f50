package chi.mobile.model

/**
 * The guest's name, loyalty number and contact details, as a booking or a profile form reads them.
 * Only the names and the loyalty account number are always present.
 */
interface GuestDetails {
    val firstName: String
    val lastName: String
    val loyaltyAccountNumber: String
    val email: String?
    val address: Address2?
    val homePhone: String?
    val mobilePhone: String?
    val galteRoNumber: String?
    val textReservationConfirmation: Boolean
}
