/*
 * Builds the taxes-and-fees screen state from the checkout stream. Each collection of ChargesFlow
 * collects the booking flow through a new ChargesFlowCollector. That collector looks up the hotel,
 * turns each tax into a label and detail pair using the view model's formatAmount, and emits a new
 * TaxesAndFeesViewState downstream. viewState shares this flow within viewModelScope and starts
 * with the title and no rows.
 */
package chi.feature.checkout.summaryofcharges.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout2.CheckoutHelper
import app.resid.StringResources
import chi.feature.checkout.datamanager.CheckoutDataManager
import chi.feature.checkout.ui.HotelDataManager
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.Checkout
import java.math.RoundingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import ui.displaytext.DisplayText

class TaxesAndFeesViewModel(
    bookingDataManager: CheckoutDataManager,
    hotelDataManager: HotelDataManager,
    firebaseUtil: FirebaseUtil,
) : ViewModel() {

    /**
     * Read once when the view model is built, so later changes to the flag are not seen by this
     * instance.
     */
    private val taxInclusiveEnabled = firebaseUtil.isBlueNavigationButtonsActive()

    val title = DisplayText.fromResource(StringResources.taxesAndFeesTitle)
    /**
     * Upstream stays collected for 5 seconds after the last subscriber leaves, so a quick
     * resubscribe reuses the same collection.
     */
    val viewState: StateFlow<TaxesAndFeesViewState> = ChargesFlow(bookingDataManager.getCheckout(), hotelDataManager, this)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), TaxesAndFeesViewState(title, listOf()))

    fun isTaxInclusiveEnabled() = taxInclusiveEnabled

    /**
     * Percentage wins when both are set; RoundingMode.DOWN truncates, e.g. 12.37 gives "12.3%" and
     * 15.999 with "$" gives "$15.99".
     */
    private fun formatAmount(charge: AbstractCharge, currencySymbol: String) = when {
        charge.percentage != null -> "${charge.percentage.setScale(1, RoundingMode.DOWN)}%"
        charge.amount != null -> "$currencySymbol${charge.amount.setScale(2, RoundingMode.DOWN)}"
        else -> ""
    }

    private class ChargesFlow(
        private val source: Flow<Checkout>,
        private val hotelDataManager: HotelDataManager,
        private val viewModel: TaxesAndFeesViewModel,
    ) : Flow<TaxesAndFeesViewState> {

        /**
         * Cold: every collector starts its own collection of source.
         */
        override suspend fun collect(collector: FlowCollector<TaxesAndFeesViewState>) =
            source.collect(ChargesFlowCollector(collector, hotelDataManager, viewModel))

        // Turns each booking into one row per tax or fee, with its label and amount.
        private class ChargesFlowCollector(
            private val downstream: FlowCollector<TaxesAndFeesViewState>,
            private val hotelDataManager: HotelDataManager,
            private val viewModel: TaxesAndFeesViewModel,
        ) : FlowCollector<Checkout?> {

            override suspend fun emit(value: Checkout?) {
                // A null checkout throws, and the exception propagates out of collect instead of
                // emitting a state.
                val currentBooking = value ?: throw IllegalArgumentException("Current booking is required.")
                val allCharges = ArrayList<AbstractCharge>()
                // Only taxes are read; null taxes give an empty list and so an empty detail list.
                allCharges.addAll(currentBooking.taxes ?: emptyList())
                val chargesByCategory = allCharges.toList()

                // The hotel is looked up once per booking and used for every charge.
                val currentHotel = hotelDataManager.getHotel(currentBooking.hotelId)
                val currencySymbol = currentBooking.currency.symbol
                val charges = chargesByCategory.map { charge ->
                    val chargeType = when (charge.chargeType) {
                        AbstractCharge.ChargeType.HOTEL_TAX -> DisplayText.fromResource(StringResources.hotelTax)
                        AbstractCharge.ChargeType.HOTEL_RESORT_FEE -> DisplayText.fromResource(StringResources.resortFee)
                        AbstractCharge.ChargeType.HOTEL_FLAT_TAX -> DisplayText.fromResource(StringResources.flatTax)
                        else -> DisplayText.none()
                    }

                    val chargeDetail = arrayListOf<DisplayText>()
                    // Charge types other than the three above get a none label and an empty
                    // detail.
                    if (chargeType != DisplayText.NoneDisplayText) {
                        // A leading space separates the amount or included text from the label.
                        chargeDetail += DisplayText.string(" ")

                        // Only hotel tax at a tax-inclusive hotel shows the included text; every
                        // other labelled charge shows its formatted amount.
                        if (charge.chargeType == AbstractCharge.ChargeType.HOTEL_TAX && currentHotel.getIsTaxInclusive()) {
                            chargeDetail += DisplayText.fromResource(StringResources.taxIncluded)
                        } else {
                            chargeDetail += DisplayText.string(viewModel.formatAmount(charge, currencySymbol))
                            if (charge.frequency != AbstractCharge.Frequency.NONE) {
                                chargeDetail += DisplayText.fromResource(CheckoutHelper.getFrequencyMultiplier(charge))
                            }
                        }
                    }

                    // Parts join with no separator, e.g. " ", "$10.00" and a frequency text become
                    // one detail.
                    chargeType to DisplayText.joinList(chargeDetail.toList(), DisplayText.empty())
                }
                val viewState = TaxesAndFeesViewState(viewModel.title, charges.toList())

                downstream.emit(viewState)
            }
        }
    }
}
