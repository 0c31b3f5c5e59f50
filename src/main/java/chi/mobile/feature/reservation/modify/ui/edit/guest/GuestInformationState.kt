/*
 * Screen states for guest editing: Init before data arrives, then a cart id paired with its form.
 */
package chi.mobile.feature.reservation.modify.ui.edit.guest

sealed interface GuestInformationState {
    data class GuestInformationModel(
        val shoppingCartId: String,
        val guestInfoForm: GuestInformationScreenModel
    ) : GuestInformationState

    data object Init : GuestInformationState
}
