package booking.ui2

import androidx.compose.runtime.MutableState
import chi.mobile.feature.payment.common.ShowSuccessMessage
import chi.mobile.feature.payment.common.PaymentCardEffect
import chi.mobile.feature.payment.common.ShowDialog
import chi.mobile.feature.payment.common.ShowErrorDialog
import kotlinx.coroutines.flow.FlowCollector

internal class PaymentEventCollector(
  private val tellenixState: MutableState<ShowErrorDialog?>,
  private val cardEditState: MutableState<ShowDialog?>,
) : FlowCollector<PaymentCardEffect> {

  override suspend fun emit(value: PaymentCardEffect): Unit = handlePaymentEvent(value)

  suspend fun handlePaymentEvent(event: PaymentCardEffect) {
    // HideDialog changes nothing here, so neither state is cleared by this collector.
    // ShowErrorDialog fills tellenixState and ShowDialog fills cardEditState.
    when (event) {
      is ShowSuccessMessage -> Unit
      is ShowErrorDialog -> tellenixState.value = event
      is ShowDialog      -> cardEditState.value = event
    }
  }
}
