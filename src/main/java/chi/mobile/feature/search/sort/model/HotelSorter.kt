/*
 * Sorts hotel search results for a chosen SortOrder. sortHotels splits the hotels by rate status,
 * sorts each part with the comparator for that order, and appends the parts in turn. The
 * comparators are stateless values built from shared keys: pricing-state position, nightly rate,
 * rank and distance.
 */
package chi.mobile.feature.search.sort.model

import decimal.Decimal
import decimal.orZero
import app.hotel.summary.HotelSummary
import app.hotel.summary.PricingState
import kotlin.reflect.KClass
import app.pricing.offer.PricingModel
import app.pricing.offer.StayPriceOption
import com.drabenix.android.model.enums.SortOrder

public object HotelSorter {

    public data class SortParameters(
        val hotels: List<HotelSummary> = emptyList(),
        val favoriteHotels: Set<String> = emptySet(),
        val shouldBubbleUpDirectPay: Boolean = false,
        val order: SortOrder = SortOrder.RELEVANCE,
    )

    // Order in which pricing states are grouped when sorting by price
    private val supportedSortTypes: List<KClass<out PricingState>> = listOf(
        PricingState.Available::class,
        PricingState.Failed::class,
        PricingState.Pending::class,
        PricingState.Unavailable::class,
    )

    /**
     * For every points-based option the points figure is the sort key, taking the points-only
     * alternative when both kinds are offered; Standard uses its money amount.
     */
    private fun extractRate(pricing: PricingModel): Decimal {
        return when (val nightlyRate = pricing.nightlyRateModel) {
            is StayPriceOption.Points -> nightlyRate.points
            is StayPriceOption.PointsPlusCash -> nightlyRate.points
            is StayPriceOption.PointsOrPointsPlusCash -> nightlyRate.pointsOnly.points
            is StayPriceOption.Standard -> nightlyRate.amount
        }
    }

    private fun isDirectPay(hotel: HotelSummary): Boolean {
        val status = hotel.rateStatus
        return status is PricingState.Available
    }

    private fun <T> Comparator<T>.thenWith(other: Comparator<T>): Comparator<T> {
        return then(other)
    }

    /**
     * Higher rank first: the arguments are swapped, so rank 5 sorts before rank 2.
     */
    private val thenByComparator = Comparator<HotelSummary> { left, right ->
        compareValues(right.rank, left.rank)
    }

    private val relevanceComparator = Comparator<HotelSummary> { left, right ->
        thenByComparator.compare(left, right).let { rankResult ->
            if (rankResult != 0) return@Comparator rankResult
        }
        // On a rank tie the nearest hotel wins; compareValues ranks a null distance below any
        // value, so hotels without a distance lead the tie.
        compareValues(left.distance?.value, right.distance?.value)
    }

    /**
     * A missing distance counts as zero, so those hotels sort with the nearest. The price and
     * rating orders use this as their tie-break.
     */
    private val locationComparator = Comparator<HotelSummary> { left, right ->
        compareValues(
            left.distance?.value.orZero(),
            right.distance?.value.orZero(),
        )
    }

    /**
     * Orders by position in supportedSortTypes; a state class absent from the list gets index -1
     * and sorts ahead of Available.
     */
    private val typeOrderComparator = Comparator<HotelSummary> { left, right ->
        val leftOrder = supportedSortTypes.indexOf(left.rateStatus::class)
        compareValues(leftOrder, supportedSortTypes.indexOf(right.rateStatus::class))
    }

    private val priceLowComparator = Comparator<HotelSummary> { left, right ->
        typeOrderComparator.compare(left, right).let { result ->
            if (result != 0) return@Comparator result
        }
        // Hotels that are not Available get rate zero, so two in the same such state tie and fall
        // to distance. Example: Available rates 120 and 90 put the 90 hotel first, and equal rates
        // put the nearer hotel first.
        val leftRate = left.rateStatus
            .run { if (this is PricingState.Available) extractRate(pricing) else Decimal.ZERO }
        val rightRate = right.rateStatus
            .run { if (this is PricingState.Available) extractRate(pricing) else Decimal.ZERO }

        compareValues(leftRate, rightRate)
    }.then(locationComparator)

    /**
     * Uses the same ascending list order as typeOrderComparator, so Available hotels still lead
     * when sorting by highest price.
     */
    private val typeOrderDescending = Comparator<HotelSummary> { left, right ->
        val leftOrder = supportedSortTypes.indexOf(left.rateStatus::class)
        compareValues(leftOrder, supportedSortTypes.indexOf(right.rateStatus::class))
    }

    private val priceHighComparator = Comparator<HotelSummary> { left, right ->
        typeOrderDescending.compare(left, right).let { result ->
            if (result != 0) return@Comparator result
        }
        val leftRate = left.rateStatus
            .run { if (this is PricingState.Available) extractRate(pricing) else Decimal.ZERO }
        val rightRate = right.rateStatus
            .run { if (this is PricingState.Available) extractRate(pricing) else Decimal.ZERO }

        // The rates are swapped so the highest price comes first; ties still go to the nearer
        // hotel.
        compareValues(rightRate, leftRate)
    }.then(locationComparator)

    private val ratingHighComparator = Comparator<HotelSummary> { left, right ->
        compareValues(
            right.rating?.value.orZero(),
            left.rating?.value.orZero(),
        )
    }.then(locationComparator)

    public fun sortHotels(
        parameters: SortParameters,
    ): List<HotelSummary> = buildList {
        // Hotels with an available rate come first; each group is sorted on its own
        val (directPay, regular) = parameters
            .hotels
            .partition(::isDirectPay)

        when (parameters.order) {
            SortOrder.RELEVANCE -> {
                // Favourites come first. With shouldBubbleUpDirectPay, direct-pay participants
                // lead and favourite status only breaks their ties.
                var comparator: Comparator<HotelSummary> = FavoriteFirstComparator(parameters)
                if (parameters.shouldBubbleUpDirectPay) {
                    comparator = ScoreComparator().thenWith(comparator)
                }

                // The second sortedWith is stable, so hotels that tie on the favourite and score
                // keys keep the rank and distance order from the first sort.
                addAll(directPay.sortedWith(relevanceComparator).sortedWith(comparator))
                addAll(regular.sortedWith(relevanceComparator).sortedWith(comparator))
            }

            SortOrder.PRICE_HIGH -> {
                addAll(directPay.sortedWith(priceHighComparator))
                addAll(regular.sortedWith(priceHighComparator))
            }

            SortOrder.PRICE_LOW -> {
                addAll(directPay.sortedWith(priceLowComparator))
                addAll(regular.sortedWith(priceLowComparator))
            }

            SortOrder.DISTANCE -> {
                addAll(directPay.sortedWith(locationComparator))
                addAll(regular.sortedWith(locationComparator))
            }

            SortOrder.RATING_HIGH -> {
                addAll(directPay.sortedWith(ratingHighComparator))
                addAll(regular.sortedWith(ratingHighComparator))
            }
        }
    }
}
