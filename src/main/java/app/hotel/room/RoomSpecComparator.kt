package app.hotel.room

import app.rateplan.RatePlanClassifier

/**
 * Compares two [RoomSpec] objects based on their average nightly rates or points,
 * depending on the rate plan type determined by the rate code.
 *
 * - If the rate plan is SRD or PPC, compares average nightly points.
 * - Otherwise, compares average nightly amounts before tax.
 *
 * Returns:
 * - A negative integer, zero, or a positive integer as this object is less than, equal to,
 *   or greater than the specified object, or if comparison values are null (i.e., 0).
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

            // A null on either side counts as equal: 5000 against null gives 0, while 5000 against
            // 7000 is negative.
            if (points1 != null && points2 != null) points1.compareTo(points2) else 0
        } else {
            val tax1 = charges1.avgNightlyBeforeTax
            val tax2 = charges2.avgNightlyBeforeTax

            if (tax1 != null && tax2 != null) tax1.compareTo(tax2) else 0
        }
    }
}
