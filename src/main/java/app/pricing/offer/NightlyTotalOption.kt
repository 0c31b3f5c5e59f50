/*
 * Turns room-stay charges into a nightly total only for cash-only stays. create yields Standard
 * when an after-tax total exists and no points total does, and null otherwise.
 */
package app.pricing.offer

import chi.mobile.model.Currency2
import chi.mobile.model.RoomStayCharges
import decimal.Decimal

sealed interface NightlyTotalOption {

    companion object NightlyTotalOptionFactory {
        /**
         * Passes the charges' after-tax total, points total, currency and nights straight into
         * create.
         */
        fun fromRoomStay(roomStayCharges: RoomStayCharges): NightlyTotalOption? =
            create(
                roomStayCharges.totalAfterTax,
                roomStayCharges.totalPoints,
                roomStayCharges.currency,
                roomStayCharges.nights,
            )

        fun create(
            totalAfterTax: Decimal?,
            totalPoints: Decimal?,
            currency: Currency2?,
            nights: Int,
        ): NightlyTotalOption? =
            if (totalAfterTax != null && totalPoints == null) {
                // Example: a total of 300 with null points and 3 nights gives Standard(300,
                // currency, 3); the currency may still be null.
                Standard(totalAfterTax, currency, nights)
            } else {
                // Can't handle:
                //   * points-only totals
                //   * points-plus-cash totals
                null
            }
    }

    data class Standard(
        val amount: Decimal,
        val currency: Currency2?,
        val nights: Int,
    ) : NightlyTotalOption

    class NightlyTotalPointsOption : NightlyTotalOption {
        val amount: Decimal get() = throw NullPointerException()
        val nights: Int get() = throw NullPointerException()
    }
}
