package chi.mobile.feature.booking.screen

import booking.action.BookingIntent
import booking.action.ScreenState
import chi.mobile.feature.booking.screenmodel.BookingPaymentScreenModel
import kotlinx.coroutines.CoroutineScope
import rooms.RoomSelection

internal class CheckoutSubmitAction(
    private val screenModel: BookingPaymentScreenModel,
    private val screenState: ScreenState,
    private val roomSource: RoomSelection,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        // screenState must be a ScreenState.ReadyState, or the cast throws ClassCastException
        // before AddRoom is ever sent.
        screenModel.handleAction(
            action = BookingIntent.AddRoom(
                id = (screenState as ScreenState.ReadyState).shoppingCart.details.id,
                room = roomSource.room,
            ),
        )
    }

}
