/*
 * Describes a rate plan; RoomRateInfo2's rate-type checks search its categories strings by exact
 * match.
 */
package hotel.roomrate

import chi.mobile.model.DateSpan2

data class RatePlanDetail(
    val code: String,
    val name: String,
    val title: String,
    val subtitle: String,
    val shortDescription: String?,
    val longDescription: String?,
    val categories: List<String>,
    val bookingWindows: List<DateSpan2>,
)
