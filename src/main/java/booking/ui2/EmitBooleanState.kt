/*
 * When invoked within a coroutine scope, sends BillingAddressToggleUpdated carrying the boolean
 * fixed at construction to the view model's dispatch.
 */
package booking.ui2

import kotlinx.coroutines.CoroutineScope
import booking.payment.BillingAddressToggleUpdated
import booking.payment.BookingPaymentViewModel

internal class EmitBooleanState(private val viewModel: BookingPaymentViewModel, private val value: Boolean) {
  suspend operator fun CoroutineScope.invoke() {
    viewModel.dispatch(BillingAddressToggleUpdated(value))
  }
}
