/*
 * Builds the summary-of-charges screen state from the checkout data manager's current checkout,
 * the hotel that checkout names and a travel insurance cost that callers set. Each non-null
 * checkout emission, and each change to the insurance cost, recomputes the whole state in
 * viewState; setTravelInsuranceCost is the only writer of that cost. Remote flags from
 * firebaseUtil decide whether strike-through point pricing, the saved-points total and per-room
 * rows appear. createRoomViewStates builds the per-room rows only when strike-through pricing is
 * shown.
 */
package checkout.summary

import androidx.lifecycle.ViewModel
import app.booking.CancellationPolicyViewState
import app.booking.RoomViewState
import app.booking.SummaryOfChargesViewState
import app.checkout2.HotelUtil
import app.resid.StringResources
import app.richtext.createTextElement
import chi.feature.checkout.datamanager.CheckoutDataManager
import chi.feature.checkout.ui.HotelDataSource
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.enums.HotelOptionalAttribute
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.update
import points.receipt.PointsPlusCashReceipt
import ui.displaytext.DisplayText
import va.ReservationStatusChecks
import java.math.BigDecimal
import java.text.DecimalFormat

class SummaryOfChargesViewModel(
    bookingDataManager: CheckoutDataManager,
    hotelDataManager: HotelDataSource,
    val firebaseUtil: FirebaseUtil
) : ViewModel() {

    /**
     * Starts as null, so the combined flow emits as soon as the first checkout arrives. Null means
     * no insurance, which also leaves totalWithTravelInsurance null; otherwise that total is
     * totalAfterTax plus this cost.
     */
    private val travelInsuranceCost = MutableStateFlow<BigDecimal?>(null)
    init {
        Logger2.debug("SummaryOfChargesViewModel", "Init")
    }

    /**
     * Null checkouts are dropped. Each emission looks the hotel up again with media and time
     * attributes, and uses only its currency, id and brand code.
     */
    val viewState: Flow<SummaryOfChargesViewState> = bookingDataManager.getCheckout()
        .filterNotNull()
        .combine(travelInsuranceCost) { checkout, insuranceCost ->
            val hotel = hotelDataManager.getHotel(
                checkout.hotelId,
                null,
                null,
                null,
                include = setOf(
                    HotelOptionalAttribute.RELATIVE_MEDIA,
                    HotelOptionalAttribute.TIME
                )
            )
            // True only when the flag is on and every room is priced in points, has a
            // strike-through value and has no before-tax price. An empty room list passes the all
            // check, so only the flag decides then.
            val shouldShowStrikeThroughSRD = firebaseUtil.isSrdDynamicPricingActive() &&
                checkout.rooms.all { it.points != null && it.validStrikeThroughValue != null && it.beforeTax == null }
            // A confirmed luxury stay hides both the saved-points total and each room's discount
            // percentage.
            val isConfirmedLuxuryStay = firebaseUtil.isLuxuryStayRedemptionActive() &&
                ReservationStatusChecks.hasConfirmationId(checkout.confirmationId)
            SummaryOfChargesViewState(
                cancellationPolicyViewState =
                    CancellationPolicyViewState(
                        cancellationPolicyText = checkout.cancellationPolicyText,
                        isCancelExpired = checkout.isCancelExpired,
                        isNonRefundable = checkout.isNonRefundable,
                    ),
                paymentPolicyType = checkout.paymentPolicyType,
                reservationCharges = checkout.reservationCharges,
                ratePlan = checkout.ratePlan,
                currency = hotel.currency,
                totalPoints = checkout.totalPoints,
                totalAfterTax = checkout.totalAfterTax,
                totalBeforeTax = checkout.totalBeforeTax,
                totalPointsSaved =
                    if (shouldShowStrikeThroughSRD && !isConfirmedLuxuryStay && checkout.srdTotalSavedPoints != null) {
                        // srdTotalSavedPoints is multiplied by the night count and grouped with no
                        // decimals: 12500 over 3 nights shows as 37,500.
                        DisplayText.createTextElement(
                            StringResources.totalSavedPoints,
                            DecimalFormat("#,###").format(checkout.srdTotalSavedPoints?.multiply(BigDecimal(checkout.numberOfNights)))
                        )
                    } else {
                        null
                    },
                shouldShowStrikethroughSRD = shouldShowStrikeThroughSRD,
                roomViewStates =
                    if (shouldShowStrikeThroughSRD) {
                        // Room rows are built only when strike-through pricing is shown; otherwise
                        // the list is empty.
                        createRoomViewStates(checkout)
                    } else {
                        emptyList()
                    },
                hotelId = checkout.hotelId,
                totalGuests = checkout.totalGuests,
                numberOfNights = checkout.numberOfNights,
                rooms = checkout.rooms,
                taxes = checkout.taxes ?: emptyList(),
                fees = checkout.fees ?: emptyList(),
                showIncludedTaxView = checkout.totalTaxesNotIncludedInPriceAvailable(),
                totalTaxesNotIncludedInPrice = checkout.totalTaxesNotIncludedInPrice,
                pointsPlusCashReceipt =
                    checkout.pointsPlusCash?.let {
                        // Built only when the checkout carries points-plus-cash data. It joins
                        // that data's transaction fields with the checkout's currency and card
                        // details.
                        PointsPlusCashReceipt(
                            hotelId = checkout.hotelId,
                            transactionId = it.transactionId,
                            transactionDate = checkout.transactionDate,
                            pointsPurchased = it.pointsPurchased,
                            purchaseAmount = it.purchaseAmount,
                            currency = checkout.currency,
                            creditCardName = checkout.creditCardName,
                            creditCardType = checkout.creditCardType,
                            creditCardTypeName = checkout.creditCardTypeName,
                            creditCardNumber = checkout.creditCardNumber
                        )
                    },
                travelInsuranceCost = insuranceCost,
                totalWithTravelInsurance = insuranceCost?.let { checkout.totalAfterTax.add(it) },
                shouldShowTravelInsuranceProcessingAlert =
                    (firebaseUtil.isTravelInsuranceActive() &&
                        checkout.hasTravelInsurance),
                shouldDisplayRewardNightAlert = HotelUtil.isRewardNightHotel(hotel.id, hotel.brandCode, checkout.ratePlanCode)
            )
        }

    /**
     * Maps each room to one row. The average nightly points and the room points are both grouped
     * with no decimals and end in pts, so 45000 points shows as 45,000 pts.
     */
    private fun createRoomViewStates(checkout: Checkout): List<RoomViewState> {
        return checkout.rooms.map {
            val nightlyPoints =
                DecimalFormat("#,###").format(it.avgNightlyPoints) + " pts"
            val strikeThroughPoints = DecimalFormat("#,###").format(it.points)
            RoomViewState(
                nights = it.nights,
                roomPointsAverage = DisplayText.string(nightlyPoints),
                roomSubtotal = DisplayText.createTextElement(
                    StringResources.roomTotalPoints,
                    strikeThroughPoints + " pts"
                ),
                srdDiscountPercentage = if (firebaseUtil.isLuxuryStayRedemptionActive() &&
                    ReservationStatusChecks.hasConfirmationId(checkout.confirmationId)) {
                    // Repeats the confirmed-luxury-stay test from viewState and hides the room's
                    // discount percentage in that case.
                    null
                } else {
                    it.srdDiscountPercentage
                }
            )
        }
    }

    fun setTravelInsuranceCost(newTravelInsuranceCost: BigDecimal?) {
        // setScale(2) with no rounding mode pads to two decimals, so 19.5 becomes 19.50. A value
        // like 19.999 that would need rounding throws ArithmeticException. Null clears the cost,
        // and each change re-emits viewState.
        travelInsuranceCost.update { newTravelInsuranceCost?.setScale(2) }
    }
}
