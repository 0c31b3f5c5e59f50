/*
 * Wraps the payment screen model as a suspend action that, when run, reports timer expiry to it by
 * sending BookingIntent.TimerExpired.
 */
package chi.mobile.feature.booking.screen

import booking.action.BookingIntent
import chi.mobile.feature.booking.screenmodel.BookingPaymentScreenModel
import kotlinx.coroutines.CoroutineScope

internal class CheckoutAdvanceAction(
    private val screenModel: BookingPaymentScreenModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        screenModel.handleAction(action = BookingIntent.TimerExpired)
    }

}
