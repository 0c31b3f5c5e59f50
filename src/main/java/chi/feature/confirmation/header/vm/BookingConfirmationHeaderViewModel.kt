/*
 * Maps the checkout data manager's booking flow to header view states for the confirmation screen.
 * It picks a header type from the booking's cancellation data and from the booking type given at
 * construction. The flow is built once, in the constructor.
 */
package chi.feature.confirmation.header.vm

import androidx.lifecycle.ViewModel
import chi.feature.checkout.datamanager.CheckoutDataManager
import com.drabenix.android.feature.reservation.confirmation.ReservationConfirmationActivity.BookingType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal class BookingConfirmationHeaderViewModel(
    bookingDataManager: CheckoutDataManager,
    private val bookingType: BookingType,
) : ViewModel() {
    val viewState: Flow<BookingConfirmationHeaderViewState> =
        bookingDataManager.getCheckout().map { currentBooking ->
            if (currentBooking == null) {
                // A null booking makes map throw, so the collector gets IllegalArgumentException
                // instead of a state.
                throw IllegalArgumentException("Current booking is required.")
            }

            // Cancellation wins: isCancelled, or a non-empty cancellationId, gives CANCELLED.
            // Otherwise a MODIFY booking gives MODIFIED and any other type gives CONFIRMED. For
            // example, isCancelled false, a null cancellationId and MODIFY gives MODIFIED.
            val confirmationHeaderType = if (currentBooking.isCancelled) {
                ConfirmationHeaderType.CANCELLED
            } else if (currentBooking.cancellationId.isNullOrEmpty()) {
                if (bookingType == BookingType.MODIFY) {
                    ConfirmationHeaderType.MODIFIED
                } else {
                    ConfirmationHeaderType.CONFIRMED
                }
            } else {
                ConfirmationHeaderType.CANCELLED
            }

            BookingConfirmationHeaderViewState(
                confirmationHeaderType = confirmationHeaderType,
                firstName = currentBooking.guest?.firstName,
                emailAddress = currentBooking.guest?.email,
                confirmationNumber = currentBooking.confirmationId,
                cancellationId = currentBooking.cancellationId,
            )
        }
}
