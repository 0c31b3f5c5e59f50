/*
 * Suspend action that asks the payment screen model to add a room, pairing the ready cart's rate
 * plan code with the pending room from the given AddRoomResult.
 */
package chi.mobile.feature.booking.screen

import booking.action.BookingIntent
import booking.action.ScreenState
import chi.mobile.feature.booking.screenmodel.BookingPaymentScreenModel
import kotlinx.coroutines.CoroutineScope
import addroom.AddRoomResult

internal class CheckoutSubmitAction(
    private val screenModel: BookingPaymentScreenModel,
    private val screenState: ScreenState,
    private val roomSource: AddRoomResult,
) : suspend (CoroutineScope) -> Unit {

    /**
     * Both values come from the objects passed at construction, not refetched from the screen
     * model.
     */
    override suspend operator fun invoke(scope: CoroutineScope) {
        // screenState must be a ScreenState.Ready, or the cast throws ClassCastException
        // before AddRoom is ever sent.
        screenModel.handleAction(
            action = BookingIntent.AddRoom(
                ratePlanCode = (screenState as ScreenState.Ready).shoppingCart.ratePlanDetail.code,
                pendingRoom = roomSource.room,
            ),
        )
    }

}
