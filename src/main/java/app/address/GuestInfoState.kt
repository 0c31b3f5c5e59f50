package app.address

import app.guestform.GuestFormState

/**
 * Render state of the checkout's guest information section.
 */
sealed interface GuestInfoState {
    object Loading : GuestInfoState

    /** The guest form, built once the booking and the guest profile are known. */
    data class Loaded(val form: GuestFormState) : GuestInfoState
}
