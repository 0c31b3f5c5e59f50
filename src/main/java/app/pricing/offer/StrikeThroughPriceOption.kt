/*
 * Derives an optional crossed-out comparison price for a room stay, as cash or as points.
 * fromRoomStay passes the stay's averages, strike-through amount and points, and currency to
 * create. Its ordered branches return null for points-plus-cash stays and Standard for a cash stay
 * with a strike-through amount. They return Points only for a points stay with strike-through
 * points while SrdDynamicPricing is enabled.
 */
package app.pricing.offer

import app.attribution.FeatureFlag
import app.attribution.FeatureFlags
import app.attribution.isEnabledSync
import chi.mobile.model.Currency2
import chi.mobile.model.RoomStayCharges
import decimal.Decimal
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

sealed interface StrikeThroughPriceOption {

    /**
     * Being a KoinComponent lets create resolve FeatureFlags from Koin through get at call time.
     */
    companion object StrikeThroughPriceOptionFactory : KoinComponent {
        fun fromRoomStay(roomStayCharges: RoomStayCharges): StrikeThroughPriceOption? =
            create(
                roomStayCharges.avgNightlyBeforeTax,
                roomStayCharges.avgNightlyPoints,
                roomStayCharges.strikeThroughAmount,
                roomStayCharges.strikeThroughPoints,
                roomStayCharges.currency,
            )

        /**
         * Order matters: once the cash branch matches, later branches are not evaluated, so the
         * feature flag is not read; e.g. an average of 120 with a strike-through of 150 yields
         * Standard(150, currency).
         */
        fun create(
            avgNightlyBeforeTax: Decimal?,
            avgNightlyPoints: Decimal?,
            strikeThroughPrice: Decimal?,
            strikeThroughValue: Decimal?,
            currency: Currency2?,
        ): StrikeThroughPriceOption? =
            when {
                // Can't handle points plus cash strike-through prices
                avgNightlyBeforeTax != null && avgNightlyPoints != null ->
                    null

                // Valid standard strike-through price
                avgNightlyBeforeTax != null && strikeThroughPrice != null ->
                    Standard(
                        amount = strikeThroughPrice,
                        currency = currency,
                    )

                // Valid points strike-through price and the SRD dynamic pricing flag is
                // enabled.
                avgNightlyPoints != null &&
                    strikeThroughValue != null &&
                    (get<FeatureFlags>().isEnabledSync(FeatureFlag.SrdDynamicPricing)) ->
                    Points(
                        points = strikeThroughValue,
                    )

                else -> null
            }
    }

    data class Standard(
        val amount: Decimal,
        val currency: Currency2?,
    ) : StrikeThroughPriceOption

    data class Points(
        val points: Decimal,
    ) : StrikeThroughPriceOption
}
