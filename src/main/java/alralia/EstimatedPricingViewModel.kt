/*
 * Loads the configured hotel's taxes and fees for the stay and combines them with the first room
 * stay charge to build display text. On creation it launches a coroutine that collects the
 * repository result and replaces state with a fresh Ready value for every HotelInfo emitted; until
 * then state stays Initial. buildViewStateFromHotel shares one formatter across the room, fee,
 * amount-based tax and grand total lines, so these use the same decimal places and truncation.
 */
package alralia

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.resid.StringResources
import app.richtext.createTextElement
import com.drabenix.android.model.HotelInfo
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import hotel.datamanager.HotelRepository
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.EnumSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.displaytext.DisplayText

class EstimatedPricingViewModel(val configuration: EstimatedPricingConfiguration, val hotelDataManager: HotelRepository, private val firebaseUtil: FirebaseUtil) :
        ViewModel() {
        val state = MutableStateFlow<EstimatedPricingState>(EstimatedPricingState.Initial)
        /**
         * This is read once when the view model is built, so later changes to the flag are not
         * seen by this instance.
         */
        val isFeatureEnabled = firebaseUtil.isBlueNavigationButtonsActive()
        init {
                // Launched in viewModelScope, so collection stops when the view model is cleared.
                viewModelScope.launch {
                        // The TAXES_AND_FEES attribute is requested for the stay dates, and the
                        // result is turned into a flow so that each emitted hotel rebuilds the
                        // whole state.
                        hotelDataManager.getHotel(
                                configuration.hotelId,
                                configuration.checkInDate,
                                configuration.checkOutDate,
                                EnumSet.of(HotelOptionalAttribute.TAXES_AND_FEES)
                        )
                                .asFlow()
                                .collect { hotel ->
                                        state.update { buildViewStateFromHotel(hotel) }
                                }
                }
        }
        /**
         * Only the first room stay charge is used, and any later entries are ignored. With an
         * empty list, roomTotals and feeTotals are null, nights is 0 and the grand total formats
         * zero.
         */
        private fun buildViewStateFromHotel(hotel: HotelInfo): EstimatedPricingState.Ready {
                val firstRoomStayCharge = configuration.roomStayCharges.firstOrNull()
                val afterTax = firstRoomStayCharge?.afterTax ?: BigDecimal.ZERO
                val nights = firstRoomStayCharge?.nights ?: 0
                val currency = firstRoomStayCharge?.currency
                // Groups thousands and fixes the fraction digits to the currency's decimal places,
                // or 2 when there is no currency. DOWN truncates, so with 2 places 1234.567
                // becomes "1,234.56".
                val formatter = DecimalFormat("#,###").apply {
                        maximumFractionDigits = currency?.decimalPlaces ?: 2
                        minimumFractionDigits = currency?.decimalPlaces ?: 2
                        roundingMode = RoundingMode.DOWN
                }
                val fee = hotel.feeOrNull
                // Both values exclude tax and fees: the average nightly rate and the total for the
                // stay.
                val roomTotals = firstRoomStayCharge?.let {
                        RoomTotals(
                                nightlyBeforeTax = DisplayText.fromString("${currency?.symbol}${formatter.format(it.avgNightlyBeforeTaxWoFees)}"),
                                total = DisplayText.fromString("${currency?.symbol}${formatter.format(it.beforeTaxWoFees)}"),
                                nights = nights
                        )
                }
                // A fee line appears only when there is a room charge and the hotel has a fee; the
                // text comes from the hotel fee and the amount from the charge's subTotalFees.
                val feeTotals = if (firstRoomStayCharge != null && fee != null) {
                        FeeTotals(
                                description = DisplayText.fromString(fee.getDescription()),
                                price = DisplayText.fromString("${currency?.symbol}${formatter.format(firstRoomStayCharge?.subTotalFees)}"),
                        )
                } else {
                        null
                }
                val taxes = mutableListOf<TaxTotals>()
                hotel.taxes.forEach {
                        // HOTEL_TAX labels show the percentage truncated to one decimal, so 12.75
                        // shows as 12.7.
                        val taxName = when (it.chargeType) {
                                AbstractCharge.ChargeType.HOTEL_TAX -> DisplayText.createTextElement(
                                        StringResources.hotelTaxPercentage,
                                        it.percentage.setScale(1, RoundingMode.DOWN)
                                )
                                AbstractCharge.ChargeType.HOTEL_FLAT_TAX -> DisplayText.createTextElement(
                                        StringResources.flatTax
                                )
                                AbstractCharge.ChargeType.HOTEL_RESORT_FEE -> DisplayText.createTextElement(
                                        StringResources.resortFee
                                )
                                else -> DisplayText.createTextElement(
                                        StringResources.otherTax
                                )
                        }

                        // Fixed amounts are charged per night when flagged: 5.00 over 3 nights
                        // gives 15.00, and other amounts are shown unchanged.
                        val total = if (it.amount != null) {
                                val amount = if (it.isRoomPerNightFrequency) {
                                        it.amount.multiply(BigDecimal(nights))
                                } else {
                                        it.amount
                                }
                                DisplayText.fromString("${currency?.symbol ?: ""}${formatter.format(amount)}")
                        } else {
                                // Percentage-only taxes are estimated from the room total before
                                // tax and fees, rounded up to 2 places: 12% of 199.99 is 23.9988,
                                // which becomes 24.00. This value is printed as plain BigDecimal
                                // text without grouping.
                                val tax =
                                        it.percentage.divide(BigDecimal(100))
                                                .multiply(firstRoomStayCharge?.beforeTaxWoFees ?: BigDecimal.ZERO)
                                                .setScale(
                                                        2,
                                                        RoundingMode.UP
                                                )
                                // For a tax-inclusive hotel a HOTEL_TAX percentage shows "tax
                                // included" instead of an amount; a zero estimate, as with no room
                                // charge, also lands there.
                                val taxBasedOnBooking = it.chargeType == AbstractCharge.ChargeType.HOTEL_TAX && hotel.taxInclusive
                                if (tax != null && tax > BigDecimal.ZERO && !taxBasedOnBooking) {
                                        DisplayText.fromString("${currency?.symbol}${tax}")
                                } else {
                                        DisplayText.createTextElement(StringResources.taxIncluded)
                                }
                        }
                        taxes.add(TaxTotals(chargeType = taxName, chargeAmount = total))
                }

                // The raw fee and tax charges are kept next to the formatted lines, and the grand
                // total is the first charge's after-tax amount.
                return EstimatedPricingState.Ready(
                        roomTotals = roomTotals,
                        feeTotals = feeTotals,
                        taxTotals = taxes,
                        currencyCode = currency?.code,
                        fee = fee,
                        taxes = hotel.taxes,
                        grandTotal = DisplayText.fromString("${currency?.symbol ?: ""}${formatter.format(afterTax)}")
                )
        }
}
