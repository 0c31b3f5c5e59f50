/*
 * Checks once, at creation, whether the current booking context may be modified and publishes the
 * result as CreateCheckoutState. The state is Idle until the check ends. It then becomes Success
 * if the repository allows modification and Failure otherwise.
 */
package chi.mobile.feature.booking.screenmodel

import cart2.CartApiFallback
import checkout.CreateCheckoutState
import chi.mobile.service.booking.BookingContextService
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.screenmodel.screenModelScope
import repository.ReservationRepository

internal class ActualCreateCheckoutScreenModel(
    val bookingContext: BookingContextService,
    private val checkoutService: CartApiFallback,
    val bookingRepository: ReservationRepository,
) : ContentScreenModel {
    private val mutableState = MutableStateFlow<CreateCheckoutState>(CreateCheckoutState.Idle)
    override var state: StateFlow<CreateCheckoutState> = mutableState.asStateFlow()
        private set

    init {
        screenModelScope.launch {
            try {
                // The context is read from bookingContext at this moment; later changes to it are
                // not rechecked.
                val canModifyBookingContext = bookingRepository.canModifyBooking(bookingContext.getBookingContext())
                mutableState.update {
                    if (canModifyBookingContext) {
                        CreateCheckoutState.Success
                    } else {
                        CreateCheckoutState.Failure
                    }
                }
            } catch (e: Exception) {
                // Any exception also yields Failure, so observers cannot tell a refusal from an
                // error.
                mutableState.update { CreateCheckoutState.Failure }
            }
        }
    }
}
