/*
 * Holds everything needed to show a booking's summary of charges as one immutable value: the
 * cancellation and payment policy, rate plan and currency, and point and cash totals before and
 * after tax. It also carries per-room view states, the raw room stays, separate tax and fee lists,
 * an optional points-plus-cash receipt, travel-insurance figures, and flags that choose which
 * strikethrough, included-tax, insurance and reward-night elements appear.
 */
package app.booking

import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.Currency
import com.drabenix.androiddata.service.webapi.model.RatePlan
import com.drabenix.androiddata.service.webapi.model.ReservationCharges
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails
import com.drabenix.androiddata.service.webapi.model.enums.PaymentPolicyType
import points.receipt.PointsPlusCashReceipt
import ui.displaytext.DisplayText
import java.math.BigDecimal

/**
 * As a data class, equality and copy() work field by field; most amounts are nullable, while the
 * lists, guest and night counts and display flags always hold a value.
 */
data class SummaryOfChargesViewState(
    val cancellationPolicyViewState: CancellationPolicyViewState,
    val paymentPolicyType: PaymentPolicyType?,
    val reservationCharges: ReservationCharges?,
    val ratePlan: RatePlan?,
    val currency: Currency?,
    val totalPoints: Long?,
    val totalAfterTax: BigDecimal?,
    val totalBeforeTax: BigDecimal?,
    val totalPointsSaved: DisplayText?,
    val shouldShowStrikethroughSRD: Boolean,
    val roomViewStates: List<RoomViewState>,
    val hotelId: String?,
    val totalGuests: Int,
    val numberOfNights: Int,
    val rooms: List<RoomStayDetails>,
    val taxes: List<AbstractCharge>,
    val fees: List<AbstractCharge>,
    val showIncludedTaxView: Boolean,
    val totalTaxesNotIncludedInPrice: BigDecimal?,
    val pointsPlusCashReceipt: PointsPlusCashReceipt?,
    val travelInsuranceCost: BigDecimal?,
    val totalWithTravelInsurance: BigDecimal?,
    val shouldShowTravelInsuranceProcessingAlert: Boolean,
    val shouldDisplayRewardNightAlert: Boolean
)
