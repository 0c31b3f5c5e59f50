/*
 * Saved card option keyed by the card alone, so options for equal cards share an id whatever their
 * acceptance, forms or caption.
 */
package app.payment.option

import app.payment.form.PaymentCardStateHolder
import app.payment.form.SecurityCodeState
import chi.mobile.model.PaymentCard2
import guest.address.AddressForm
import ui.displaytext.DisplayText

data class SavedCardOption(
  val card: PaymentCard2,
  val isAccepted: Boolean,
  val formState: PaymentCardStateHolder?,
  val addressFormState: AddressForm? = null,
  val securityCodeFormState: SecurityCodeState? = null,
  val caption: DisplayText? = null
) : PayOption {
  override val id get() = card
  /**
   * A null form state makes this false, because null == true is false.
   */
  override val isValid get() = formState?.isDirty() == true
}
