/*
 * Screen state for editing a payment method: Init before data arrives, then a model with the cart
 * id, security-code flag, original option, accepted cards and charge options.
 */
package chi.mobile.feature.reservation.modify.ui.edit.payment

import chi.mobile.model.DirectPayChargeOption2
import chi.mobile.model.PaymentForm2
import app.payment.option.PaymentOption

sealed interface PaymentMethodState {

  data object Init : PaymentMethodState
  data class PaymentMethodModel(
      val shoppingCartId: String,
      val isSecurityCodeRequired: Boolean,
      val originalPaymentMethod: PaymentOption?,
      val acceptedPaymentCards: List<PaymentForm2>,
      val directPayChargeOptions: List<DirectPayChargeOption2>
  ) : PaymentMethodState
}
