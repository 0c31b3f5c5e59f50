package va

/**
 * Checks on a reservation's status as the booking screens read them.
 */
object ReservationStatusChecks {
    /** A stay is booked once it has a confirmation id; null or empty means not booked yet. */
    fun hasConfirmationId(confirmationId: String?): Boolean = !confirmationId.isNullOrEmpty()
}
