/*
 * Puts direct-pay participants first; b is compared to a, so true ranks before false.
 */
package chi.mobile.feature.search.sort.model

import app.hotel.summary.HotelSummary

internal class ScoreComparator : Comparator<HotelSummary> {
    override fun compare(
        a: HotelSummary,
        b: HotelSummary,
    ) = compareValues(
        b.isDirectPayParticipant,
        a.isDirectPayParticipant,
    )
}
