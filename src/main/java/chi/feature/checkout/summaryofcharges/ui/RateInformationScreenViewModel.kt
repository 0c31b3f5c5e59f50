/*
 * Exposes the current checkout as a flow of rate name and long description. It does this by
 * wrapping the data manager's checkout flow in a hand-written Flow whose collector maps each
 * checkout as it is emitted. The wrapper is built once in init, and the same instance is returned
 * on every call. Each collect subscribes to the source again.
 */
package chi.feature.checkout.summaryofcharges.ui

import androidx.lifecycle.ViewModel
import chi.feature.checkout.datamanager.CheckoutDataManager
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.Checkout
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class RateInformationScreenViewModel(
    bookingDataManager: CheckoutDataManager,
    firebaseUtil: FirebaseUtil
) : ViewModel() {
    private val rateInformation: Flow<RateInformation>
    /**
     * Read once when the view model is constructed; the screen uses it to style the top bar and
     * close icon.
     */
    var isFirebaseEnabled = firebaseUtil.isBlueNavigationButtonsActive()
        private set
    fun getRateInformation(): Flow<RateInformation> = rateInformation

    private class RateInformationFlow(private val source: Flow<Checkout?>) :
        Flow<RateInformation> {
        override suspend fun collect(rateCollector: FlowCollector<RateInformation>) {
            // Wraps the downstream collector so each checkout is converted as the source emits it.
            source.collect(RateInformationCollector(rateCollector))
        }

        private class RateInformationCollector(private val collector: FlowCollector<RateInformation>) :
            FlowCollector<Checkout?> {
            override suspend fun emit(value: Checkout?) {
                // A null checkout throws, which ends this collection with that exception.
                value ?: throw IllegalArgumentException("Current booking is required.")
                // Passes the rate plan's name and long HTML description through unchanged; the
                // screen trims the description.
                collector.emit(RateInformation(value.ratePlan.name, value.ratePlan.longDescHtml))
            }
        }
    }

    init {
        rateInformation = RateInformationFlow(
            source = bookingDataManager.getCheckout()
        )
    }
}
