/*
 * Orders a hotel list for display under one of the SortOrder modes. sortHotels splits the hotels
 * into those with a positive currency or points rate and those without, and sorts each part with
 * the same comparator. It then appends the rated part before the unrated part, so a hotel without
 * a rate never comes before one with a rate. Relevance ordering adds stable regrouping passes for
 * favorites and, optionally, direct-pay hotels; the other modes use a single comparator whose ties
 * fall back to distance.
 */
package com.drabenix.android.model.util

import com.drabenix.android.model.HotelInfo
import com.drabenix.android.model.RoomRate
import com.drabenix.android.model.enums.SortOrder

object HotelSorter {

    /**
     * Input bundle for sortHotels; favoriteHotels holds hotel codes, and shouldBubbleUpDirectPay
     * only affects RELEVANCE ordering.
     */
    data class SortParameters(
        var hotels: List<HotelInfo> = listOf(),
        var favoriteHotels: Set<String> = emptySet(),
        var shouldBubbleUpDirectPay: Boolean = false,
        var sortOrder: SortOrder = SortOrder.RELEVANCE
    )

    /**
     * Ascending on rank, then score, then distance, so lower values come first at each level.
     */
    private val HotelInfoRelevanceComparator = compareBy(HotelInfo::relevanceRank)
        .thenBy(HotelInfo::relevanceScore)
        .thenBy(HotelInfo::milesFromSearchLocation)

    private val HotelInfoDistanceComparator = compareBy(HotelInfo::milesFromSearchLocation)

    // Currency amount before tax, falling back to the points amount when there is no currency amount.
    private val HotelInfoRateAscendingComparator =
        compareBy<HotelInfo> { hotel ->
            hotel.lowestRate?.totalAmount?.amountBeforeTax
                ?: hotel.lowestRate?.loyaltyRedemptionAmount?.amount
        }.then(HotelInfoDistanceComparator)

    /**
     * Same key as the ascending comparator, reversed; compareByDescending places hotels whose key
     * is null after those with an amount, and equal amounts are ordered nearest first.
     */
    private val HotelInfoRateDescendingComparator =
        compareByDescending<HotelInfo> { hotel ->
            hotel.lowestRate?.totalAmount?.amountBeforeTax
                ?: hotel.lowestRate?.loyaltyRedemptionAmount?.amount
        }.then(HotelInfoDistanceComparator)

    /**
     * Highest ratingValue first, with ties ordered by distance ascending.
     */
    private val HotelInfoRatingDescendingComparator =
        compareByDescending(HotelInfo::ratingValue)
            .then(HotelInfoDistanceComparator)

    /**
     * Lets comparators be chained with +, where the left operand decides first and the right one
     * only breaks its ties.
     */
    private operator fun <T> Comparator<T>.plus(other: Comparator<T>): Comparator<T> {
        return thenComparing(other)
    }

    @JvmStatic
    fun sortHotels(params: SortParameters): List<HotelInfo> {
        val sorted = mutableListOf<HotelInfo>()

        // Example under PRICE_LOW: A at 100 and 2 miles, B at 100 and 1 mile, and C with no rate
        // give withRates [A, B] and withoutRates [C], which end up sorted as B, A, C.
        val (withRates, withoutRates) = params.hotels.partition(this::hasRate)

        when (params.sortOrder) {
            SortOrder.RELEVANCE -> {
                var favoritesFirst: Comparator<HotelInfo> =
                    compareByDescending<HotelInfo> { hotel -> hotel.code in params.favoriteHotels }
                if (params.shouldBubbleUpDirectPay) {
                    // Booleans sort false before true, so descending puts direct-pay participants
                    // first; favorites then order hotels within each direct-pay group.
                    favoritesFirst = compareByDescending<HotelInfo> { hotel -> hotel.isDirectPayParticipant } + favoritesFirst
                }
                // Stable second sort keeps the relevance order within each group.
                with(HotelInfoRelevanceComparator) {
                    sorted += withRates.sortedWith(this).sortedWith(favoritesFirst)
                    sorted += withoutRates.sortedWith(this).sortedWith(favoritesFirst)
                }
            }
            SortOrder.PRICE_HIGH -> {
                with(HotelInfoRateDescendingComparator) {
                    sorted += withRates.sortedWith(this)
                    sorted += withoutRates.sortedWith(this)
                }
            }
            SortOrder.PRICE_LOW -> {

                with(HotelInfoRateAscendingComparator) {
                    sorted += withRates.sortedWith(this)
                    sorted += withoutRates.sortedWith(this)
                }
            }
            SortOrder.DISTANCE -> {
                with(HotelInfoDistanceComparator) {
                    sorted += withRates.sortedWith(this)
                    sorted += withoutRates.sortedWith(this)
                }
            }
            SortOrder.RATING_HIGH -> {
                with(HotelInfoRatingDescendingComparator) {
                    sorted += withRates.sortedWith(this)
                    sorted += withoutRates.sortedWith(this)
                }
            }
        }

        return sorted.toList()
    }

    private fun hasRate(hotel: HotelInfo): Boolean {
        if (hotel.lowestRate != null) {
            val lowestRate = hotel.lowestRate
            return hasPointsRate(lowestRate) || hasCurrencyRate(lowestRate)
        }
        return false
    }

    /**
     * A null rate, a null amount, or an amount of zero or less counts as no points rate;
     * hasCurrencyRate applies the same rule to the before-tax currency amount.
     */
    private fun hasPointsRate(roomRate: RoomRate?): Boolean {
        return (roomRate?.loyaltyRedemptionAmount?.amount ?: 0) > 0
    }

    private fun hasCurrencyRate(roomRate: RoomRate?): Boolean {
        return (roomRate?.totalAmount?.amountBeforeTax?.toDouble() ?: 0.0) > 0.0
    }
}
