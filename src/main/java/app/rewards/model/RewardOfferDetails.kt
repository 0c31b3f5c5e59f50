/*
 * Holds one reward offer's codes, validity dates, discount and stay limits; the list fields
 * default to empty and the terms default to null.
 */
package app.rewards.model

import kotlinx.datetime.LocalDate as CalendarDate

/**
 * Dates are kotlinx-datetime LocalDate values under the alias CalendarDate.
 */
data class RewardOfferDetails(
    val offerCode: String,
    val couponCode: String,
    val startDate: CalendarDate,
    val endDate: CalendarDate,
    val discount: RewardOfferDiscount,
    val stayRules: RewardOfferStayRules,
    val ratePlanCodes: List<String> = emptyList(),
    val hotelCodes: List<String> = emptyList(),
    val featuredHotels: List<HotelSummary> = emptyList(),
    val searchLocations: List<SearchLocation> = emptyList(),
    val termsAndConditions: String? = null
)
