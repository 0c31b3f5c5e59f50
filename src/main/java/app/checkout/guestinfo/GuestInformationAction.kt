package app.checkout.guestinfo

/**
 * What the guest information section asks of its view model.
 */
sealed interface GuestInformationAction {
    /** The guest submitted the form; the submission is announced on the event bus. */
    data object Submit : GuestInformationAction
}
