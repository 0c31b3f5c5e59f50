package app.hotel.room

import app.rateplan.RatePlanClassifier
import decimal.Decimal

/**
 * Compares two [RoomSpec] objects based on their average nightly rates or points,
 * depending on the rate plan type determined by the rate code.
 *
 * - If the rate plan is SRD or PPC, compares average nightly points.
 * - Otherwise, compares average nightly amounts before tax.
 *
 * Returns:
 * - A negative integer, zero, or a positive integer as this object is less than, equal to,
 *   or greater than the specified object; a null value sorts after any non-null one.
 */
class RoomSpecComparator(private val rateCode: String) : Comparator<RoomSpec> {
    override fun compare(a: RoomSpec, b: RoomSpec): Int {
        val charges1 = a.roomStayCharges
        val charges2 = b.roomStayCharges

        // rateCode is fixed per comparator, so every pair in one sort is compared by the same
        // measure.
        return if (RatePlanClassifier.isSrdOrPpcPlan(rateCode)) {
            val points1 = charges1.avgNightlyPoints
            val points2 = charges2.avgNightlyPoints

            // A null sorts last: 5000 against null is negative, and 5000 against 7000 is negative.
            nullsLast<Decimal>().compare(points1, points2)
        } else {
            val tax1 = charges1.avgNightlyBeforeTax
            val tax2 = charges2.avgNightlyBeforeTax

            nullsLast<Decimal>().compare(tax1, tax2)
        }
    }
}
