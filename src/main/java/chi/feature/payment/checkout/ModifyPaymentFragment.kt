/*
 * Shows a Compose screen for changing the payment inside a titleless dialog, driven by a
 * BookingPaymentViewModel built from a parcelable configuration. newInstance stores that
 * configuration in the fragment arguments, and the view model delegate reads it back when the view
 * model is created. createContentView hides the toolbar, sets the view model to loading and
 * composes ModifyPayment with callbacks that dismiss the dialog or submit. On submit, a card is
 * added only when the view model reports that it is ready to purchase.
 */
package chi.feature.payment.checkout

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.reservation.BaseEditFragment
import app.resid.StringResources
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.styles.AppStyles

/**
 * Shell fragment hosting the ModifyPayment compose UI backed by the BookingPaymentViewModel.
 */
class ModifyPaymentFragment : BaseEditFragment() {

  /**
   * The parameter block runs when the view model is first created, so arguments must already hold
   * the configuration by then.
   */
  private val viewModel: BookingPaymentViewModel by viewModel {
    parametersOf(arguments?.getParcelable<BookingPaymentConfiguration>(ARG_BOOKING_PAYMENT_CONFIG))
  }

  override fun onCheckout(checkoutCriteria: CheckoutCriteria) {
    viewModel.populateCheckout(checkoutCriteria)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return Dialog(requireActivity(), AppStyles.idDIALOG_THEME).apply {
      requestWindowFeature(Window.FEATURE_NO_TITLE)
    }
  }

  override fun submitIfValid() {
    super.submitIfValid()
    // isInputValid delegates to viewModel.isReadyToPurchase, so addCard runs only in that state,
    // and always after the base submit has run.
    if (isInputValid()) {
      viewModel.addCard()
    }
  }

  override fun createContentView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    hideToolbar()
    // Set before composition starts, so the first render reads a loading state.
    viewModel.setLoading(true)

    return ComposeView(inflater.context).apply {
      // Ties disposal of the composition to the fragment's view lifecycle rather than to the
      // ComposeView detaching from its window.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        val scrollState = rememberScrollState()
        // The safe call skips dismissal when the fragment has no dialog.
        ModifyPayment(
          viewModel,
          Modifier.verticalScroll(scrollState),
          { dialog?.dismiss() },
          { submitIfValid() }
        )
      }
    }
  }

  override fun isInputValid(): Boolean = viewModel.isReadyToPurchase()

  override fun getTitleText(): String = getString(StringResources.modify_payment_title)

  companion object {
    @JvmStatic
    fun newInstance(bookingPaymentConfiguration: BookingPaymentConfiguration): ModifyPaymentFragment {
      val args = Bundle().apply {
        putParcelable(ARG_BOOKING_PAYMENT_CONFIG, bookingPaymentConfiguration)
      }
      return ModifyPaymentFragment().apply {
        arguments = args
      }
    }

    // The same key is used to write the configuration in newInstance and to read it in the view
    // model delegate.
    private const val ARG_BOOKING_PAYMENT_CONFIG = "bookingPaymentConfiguration"
  }
}
