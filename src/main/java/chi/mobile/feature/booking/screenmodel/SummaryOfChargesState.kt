/*
 * Models the summary-of-charges screen as a sealed state holding either Init, with no data, or
 * Ready, with header total, per-room views, cancellation policy, rate details and totals. Ready
 * nests RoomViewState entries and an optional CancellationPolicyViewState, and the sealed type
 * lets the compiler check a when over its states for exhaustiveness.
 */
package chi.mobile.feature.booking.screenmodel

import chi.mobile.model.Charge
import chi.mobile.model.Currency2
import decimal.Decimal
import ui.displaytext.DisplayText

sealed interface SummaryOfChargesState {
    /**
     * A data object with no fields, so every Init compares equal.
     */
    data object Init : SummaryOfChargesState

    /**
     * Amounts appear both as formatted DisplayText and as raw Decimal, and most fields are
     * nullable, so consumers handle each absent value separately.
     */
    data class Ready(
        val headerGrandTotal: DisplayText,
        val rooms: List<RoomViewState>,
        val additionalTaxChargeMessage: DisplayText?,
        val rateCode: String?,
        val currencyCode: DisplayText?,
        val cancellationPolicy: CancellationPolicyViewState?,
        val rateDetails: RateDetails,
        val fees: List<Charge>,
        val totalBeforeTaxFees: Decimal?,
        val totalPoints: Decimal?,
        val totalCharge: DisplayText?,
        val totalAfterTaxFees: DisplayText?,
        val isFlashSale: Boolean,
        val totalTaxesNotIncludedInPrice: Decimal?,
        val currency: Currency2?,
        val totalFees: DisplayText?,
        val travelInsuranceDetails: TravelInsuranceAmounts?,
        val ratePlanName: DisplayText?,
        val pointsSaved: PointsSavedDetail?,
        val ppcReceiptDetail: PpcReceiptDetail,
    ) : SummaryOfChargesState

    /**
     * Only totalRate is a required price; nightly averages, points, guests and the RoomFee
     * breakdown may be null.
     */
    data class RoomViewState(
        val roomId: String,
        val averageNightlyRate: FormattedPriceComponents?,
        val totalRate: FormattedPriceComponents,
        val points: DisplayText?,
        val discountPercentage: DisplayText?,
        val nights: Int,
        val ratePlan: String?,
        val averageNightlyAmountBeforeTaxFees: DisplayText?,
        val amountBeforeTaxFees: DisplayText?,
        val currencyCode: DisplayText?,
        val averageNightlyPoints: DisplayText?,
        val currency: Currency2?,
        val guests: Int?,
        val fees: RoomFee?,
    )

    /**
     * Both the status text and its description are required.
     */
    data class CancellationPolicyViewState(
        val policyStatus: DisplayText,
        val policyDescription: DisplayText,
    )
}
