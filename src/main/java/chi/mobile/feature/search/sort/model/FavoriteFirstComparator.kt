/*
 * Sorts hotels whose id is in the favourite set ahead of all others.
 */
package chi.mobile.feature.search.sort.model

import app.hotel.summary.HotelSummary

internal class FavoriteFirstComparator(
    private val params: HotelSorter.SortParameters,
) : Comparator<HotelSummary> {
    /**
     * The arguments are swapped because false sorts before true, so favourites come first.
     */
    override fun compare(a: HotelSummary, b: HotelSummary) = compareValues(
        b.id in params.favoriteHotels,
        a.id in params.favoriteHotels,
    )
}
