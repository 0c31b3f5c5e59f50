package app.checkout.guestinfo

import com.drabenix.android.application.ChoiceData

/**
 * Render state of the guest form screen.
 */
sealed interface FormScreenState {
    object Loading : FormScreenState

    /**
     * The login default is read from ChoiceData when Ready is built. copy() keeps the captured
     * value and does not read it again.
     */
    data class Ready(
        /** True if the guest is logged in. */
        val isLoggedIn: Boolean = ChoiceData.instance.isLoggedIn(),
        /** Primary guest form model. */
        val formState: GuestProfileForm = GuestProfileForm(),
        /** True if the auto-club rate applies. */
        val isGalteRoRate: Boolean = false,
        /** True once the form was filled from the signed-in guest's profile. */
        val prefillLoaded: Boolean = false,
    ) : FormScreenState
}
