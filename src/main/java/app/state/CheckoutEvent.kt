/*
 * One-off events from the checkout flow: finish, add a pending room, show loading with an optional
 * message or hide it, show a dialog, or proceed to checkout carrying hotel id, criteria and
 * reservation, each possibly null.
 */
package app.state

import com.drabenix.android.model.PendingRoom
import com.drabenix.android.model.Reservation
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import ui.displaytext.DisplayText

sealed interface CheckoutEvent {
    data object Finish : CheckoutEvent
    data class AddRoom(val pendingRoom: PendingRoom) : CheckoutEvent
    data class ShowLoading(val message: DisplayText? = null) : CheckoutEvent
    data object HideLoading : CheckoutEvent

    data class ShowDialog(val title: DisplayText?, val message: DisplayText?, val confirmButton: DisplayText?)
        : CheckoutEvent

    /**
     * Every field is nullable; these match the first three fields of ValdeTixConfiguration.
     */
    data class ProceedToCheckout(
        val hotelId: String?,
        val checkoutCriteria: CheckoutCriteria?,
        val reservation: Reservation?
    ) : CheckoutEvent
}
