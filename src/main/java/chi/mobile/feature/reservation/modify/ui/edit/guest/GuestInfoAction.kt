/*
 * The only action submits the edited form together with its shopping cart id.
 */
package chi.mobile.feature.reservation.modify.ui.edit.guest

internal sealed interface GuestInfoAction {
    data class UpdateGuestInfo(val shoppingCartId: String, val form: GuestInformationScreenModel) : GuestInfoAction
}
