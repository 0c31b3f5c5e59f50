/*
 * Converts three GraphQL response fragments into booking-domain models: charges, eligibility flags
 * and policy settings. Each function reads one nullable root object and builds the domain object
 * field by field with safe calls. A missing root never throws. Nullable targets stay null, and
 * non-null targets get fixed fallbacks such as false, 0 or an empty list. The three functions
 * share no state and can be called in any order.
 */
package app.hotel.mapping

import app.hotel.booking.BalanceSummary
import app.hotel.booking.BedType
import app.hotel.booking.ReservationCharges as ReservationCharges2
import app.hotel.booking.ReservationEligibility
import app.hotel.booking.ReservationPolicy
import app.hotel.booking.RoomComplementRate
import app.hotel.graphql.ReservationChargesFields
import app.hotel.graphql.ReservationEligibilityFields
import app.hotel.graphql.ReservationPolicyFields
import chi.mobile.model.AvailabilityDetails
import chi.mobile.model.DiscountDetails
import chi.mobile.model.RoomChargeDetail
import chi.mobile.model.StrikethroughDetails
import decimal.Decimal
import decimal.positiveOrNull

/**
 * Maps a [ReservationChargesFields] GraphQL response into an internal [ReservationCharges2].
 *
 * Navigates:
 * `reservationCharges` → individual fields + nested sub-objects.
 */
internal fun ReservationChargesFields.toRouteDetails(): ReservationCharges2 {
    // c may be null. In that case every total below is null, roomCharges becomes an empty list and
    // balanceSummary is null.
    val c = reservationCharges
    // Null room-charge entries are dropped. Missing adults defaults to 1 and missing minors to 0,
    // so a charge with both absent maps to 1 adult and 0 minors. roomRate is read without safe
    // calls, unlike the other nested fields. StrikethroughDetails is always built when
    // availability details exist, with every field null if its fragment is missing. totalPoints is
    // kept only above zero, so 0 or a negative value becomes null.
    return ReservationCharges2(
        currencyCode = c?.currencyCode,
        totalCharge = c?.totalCharge,
        totalChargeBeforeTaxFees = c?.totalChargeBeforeTaxFees,
        totalChargeAfterTaxFees = c?.totalChargeAfterTaxFees,
        roomCharges = c?.roomCharges?.filterNotNull()?.map { rc ->
            RoomChargeDetail(
                roomCode = rc.roomCode,
                roomId = rc.roomId,
                ratePlanCode = rc.ratePlanCode,
                adults = rc.adults ?: 1,
                minors = rc.minors ?: 0,
                ageOfMinors = rc.ageOfMinors?.filterNotNull().orEmpty(),
                roomRate = rc.roomRate.roomRateFields.toExtended(),
                availabilityDetails = rc.availabilityDetails?.let { a ->
                    AvailabilityDetails(
                        rollawayComplement = a.rollAwayComplement?.let { r ->
                            val rule = r.roomComplementRuleFields
                            // With no rule, the count falls back to 0. The type is always ROLLAWAY
                            // here, whatever bed type the rule itself carries.
                            RoomComplementRate(
                                count = rule?.totalQuantity ?: 0,
                                complementBedType = BedType.ROLLAWAY,
                                currencyCode = rule?.currencyCode,
                                avgNightlyAmount = rule?.avgNightlyAmount.positiveOrNull(),
                                avgNightlyPoints = rule?.avgNightlyPoints.positiveOrNull(),
                            )
                        },
                        cribComplement = a.cribComplement?.let { cr ->
                            val rule = cr.roomComplementRuleFields
                            // This mirrors the rollaway branch, except the type is always CRIB. A
                            // missing rule gives count 0.
                            RoomComplementRate(
                                count = rule?.totalQuantity ?: 0,
                                complementBedType = BedType.CRIB,
                                currencyCode = rule?.currencyCode,
                                avgNightlyAmount = rule?.avgNightlyAmount.positiveOrNull(),
                                avgNightlyPoints = rule?.avgNightlyPoints.positiveOrNull(),
                            )
                        },
                        strikethroughDetails = StrikethroughDetails(
                            amount = a.strikethroughDetails?.strikethroughDetailsFields?.amount,
                            points = a.strikethroughDetails?.strikethroughDetailsFields?.points,
                            avgNightlyAmount = a.strikethroughDetails?.strikethroughDetailsFields?.avgNightlyAmount,
                            avgNightlyPoints = a.strikethroughDetails?.strikethroughDetailsFields?.avgNightlyPoints,
                            ratePlanCode = a.strikethroughDetails?.strikethroughDetailsFields?.ratePlanCode,
                            currencyCode = a.strikethroughDetails?.strikethroughDetailsFields?.currencyCode,
                        ),
                    )
                },
                discountDetails = rc.discountDetails?.let { d ->
                    DiscountDetails(
                        offerCode = d.offerCode,
                        couponCode = d.couponCode,
                        discountType = d.discountType,
                        discountValue = d.discountValue,
                    )
                },
            )
        }.orEmpty(),
        totalPoints = c?.totalPoints?.takeIf { it > Decimal.ZERO },
        totalTaxesNotIncludedInPrice = c?.totalTaxes?.itemizedTaxFeeAmountFields?.total,
        totalFees = c?.totalFees?.itemizedTaxFeeAmountFields?.total,
        childStayFree = c?.childStayFree,
        balanceSummary = c?.balanceSummary?.takeIf {
            // A summary is kept only when both values are nonzero. For example, amountPaid 50 with
            // pointsPurchased 0 drops the whole summary to null, and so does 0 paid with 10
            // points.
            it.amountPaid.compareTo(Decimal.ZERO) != 0 &&
                it.pointsPurchased.compareTo(Decimal.ZERO) != 0
        }?.let {
            // Only these two values carry over into the domain BalanceSummary.
            BalanceSummary(
                amountPaid = it.amountPaid,
                pointsPurchased = it.pointsPurchased,
            )
        },
    )
}

/**
 * Maps a [ReservationEligibilityFields] GraphQL response into an internal [ReservationEligibility].
 *
 * Navigates:
 * `reservationEligibility` → directBill + travelInsurance.
 */
internal fun ReservationEligibilityFields.toFlags(): ReservationEligibility =
    ReservationEligibility(
        directBill = reservationEligibility?.directBill ?: false,
        travelInsurance = reservationEligibility?.travelInsurance ?: false,
    )

/**
 * Maps a [ReservationPolicyFields] GraphQL response into an internal [ReservationPolicy].
 *
 * Navigates:
 * `reservationPolicy` → its policy fields.
 */
internal fun ReservationPolicyFields.toSettings(): ReservationPolicy {
    // With a null policy, the text fields, nonRefundable and cancelExpired stay null. cancellable
    // and modifiable become false, and cancellationCode falls back to an empty string.
    val p = reservationPolicy
    return ReservationPolicy(
        guaranteePolicy = p?.guaranteePolicyText,
        nonRefundable = p?.nonRefundable,
        cancellationPolicyText = p?.cancellationPolicyText,
        cancelExpired = p?.cancelExpired,
        cancellable = p?.cancellable ?: false,
        cancellationCode = p?.cancellationCode ?: "",
        cancellationDeadline = p?.cancellationDeadline,
        modifiable = p?.modifiable ?: false,
    )
}
