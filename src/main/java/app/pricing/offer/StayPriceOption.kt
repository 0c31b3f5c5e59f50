/*
 * Classifies a room stay's average nightly price as cash, points or points-plus-cash. fromRoomStay
 * takes the before-tax and points averages and the currency from the charges, and gets a rate plan
 * type from RatePlanClassifier. create then picks the variant by which averages are present, and
 * throws IllegalArgumentException when neither is.
 */
package app.pricing.offer

import chi.mobile.model.Currency2
import chi.mobile.model.RoomStayCharges
import app.rateplan.RatePlanClassifier
import app.rateplan.RatePlanType
import decimal.Decimal

sealed interface StayPriceOption {

    companion object StayPriceOptionFactory {
        private fun rateTypeOf(rate: RoomStayCharges): RatePlanType =
            RatePlanClassifier.classify(rate.ratePlanCode, rate.ratePlanCategories)

        /**
         * rateTypeOf is computed for every stay, though only the Standard variant keeps the rate
         * type.
         */
        fun fromRoomStay(roomStayCharges: RoomStayCharges): StayPriceOption =
            create(
                roomStayCharges.avgNightlyBeforeTax,
                roomStayCharges.avgNightlyPoints,
                roomStayCharges.currency,
                rateTypeOf(roomStayCharges),
            )

        fun create(
            avgNightlyBeforeTax: Decimal?,
            avgNightlyPoints: Decimal?,
            currency: Currency2?,
            rateType: RatePlanType,
        ): StayPriceOption =
            when {
                // This branch is checked first, so having both averages takes priority over either
                // single-value branch; e.g. 20000 points and 45.00 cash give PointsPlusCash(20000,
                // 45.00, currency).
                avgNightlyBeforeTax != null && avgNightlyPoints != null ->
                    PointsPlusCash(avgNightlyPoints, avgNightlyBeforeTax, currency)

                avgNightlyPoints != null ->
                    Points(avgNightlyPoints)

                avgNightlyBeforeTax != null ->
                    Standard(avgNightlyBeforeTax, currency, rateType)

                else -> throw IllegalArgumentException()
            }
    }

    data class Standard(
        val amount: Decimal,
        val currency: Currency2?,
        val rateType: RatePlanType,
    ) : StayPriceOption

    data class Points(
        val points: Decimal,
    ) : StayPriceOption

    data class PointsPlusCash(
        val points: Decimal,
        val amount: Decimal,
        val currency: Currency2?,
    ) : StayPriceOption

    data class PointsOrPointsPlusCash(
        val pointsOnly: Points,
        val pointsPlusCash: PointsPlusCash,
    ) : StayPriceOption
}
