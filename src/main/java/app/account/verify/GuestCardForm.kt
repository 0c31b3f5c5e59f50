package app.account.verify

/**
 * The states of the verify-email model.
 */
object GuestCardForm {
    /** The state it starts in: no resend requested yet. */
    val addRoomState: Any = Unit
}
