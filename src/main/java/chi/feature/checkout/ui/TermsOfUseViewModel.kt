/*
 * Maps each checkout emitted by the data manager into a terms-of-use view state with cancellation
 * policy, guarantee message and expiry flag. A feature flag is read from FirebaseUtil once, at
 * construction.
 */
package chi.feature.checkout.ui

import androidx.lifecycle.ViewModel
import chi.feature.checkout.datamanager.CheckoutDataManager
import com.drabenix.android.util.firebase.FirebaseUtil
import ui.displaytext.DisplayText
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TermsOfUseViewModel(
    bookingDataManager: CheckoutDataManager,
    firebaseUtil: FirebaseUtil
) : ViewModel() {
    /**
     * Read once when the view model is built, so later flag changes are not seen.
     */
    val flagEnabled: Boolean = firebaseUtil.isBlueNavigationButtonsActive()

    val viewStateFlow: Flow<TermsOfUseViewState> =
        bookingDataManager.getCheckout().map { bookingGraph ->
            requireNotNull(bookingGraph) { "Current booking is required." }
            TermsOfUseViewState(
                cancellationPolicy = DisplayText.string(bookingGraph.cancellationPolicyText),
                guaranteeMessage = DisplayText.string(bookingGraph.guaranteeMessage),
                cancelExpired = bookingGraph.isCancelExpired,
            )
        }
}
