package uistate

/**
 * What the main navigation shows of the signed-in member, as GuestProfileViewModel publishes it:
 * whether reservations are loading, the number of upcoming stays (the Stays tab badge), whether
 * Points + Cash is blocked, and the first name and email the account-updated dialog confirms.
 */
class ReservationUiState private constructor(
    val isLoading: Boolean,
    val upcomingStayCount: Int,
    val isPpcBlocked: Boolean,
    val updatedUsername: String?,
    val updatedEmail: String?,
) {
    /**
     * Collects the values one by one; [build] makes the state. Unset values are false, 0 or null.
     */
    class Builder {
        private var reservationsLoading = false
        private var upcomingStayCount = 0
        private var ppcBlocked = false
        private var firstName: String? = null
        private var email: String? = null

        fun setReservationsLoading(reservationsLoading: Boolean) = apply {
            this.reservationsLoading = reservationsLoading
        }

        /** The upcoming stays counted from the member's reservations. */
        fun setPointsTotal(upcomingStayCount: Int) = apply {
            this.upcomingStayCount = upcomingStayCount
        }

        fun setPpcBlocked(ppcBlocked: Boolean) = apply {
            this.ppcBlocked = ppcBlocked
        }

        fun setFirstName(firstName: String?) = apply {
            this.firstName = firstName
        }

        fun setEmail(email: String?) = apply {
            this.email = email
        }

        fun build(): ReservationUiState =
            ReservationUiState(reservationsLoading, upcomingStayCount, ppcBlocked, firstName, email)
    }
}
