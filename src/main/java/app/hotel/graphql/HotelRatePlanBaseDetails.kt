/*
 * Holds the fragment data for a rate plan as immutable data classes, with no parsing logic in this
 * file.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class HotelRatePlanBaseDetails(
    val ratePlan: RatePlan2?,
    ): Fragment.Data {
    data class BookingWindow(
        val startDate: String?,
        val duration: String?)

    data class ChildStay(
        val childStayFree: Boolean?,
        val childStayFreeAge: Int?)

    /**
     * code is the only non-null property, so every other rate plan field, including childStay and
     * bookingWindows, may be absent.
     */
    data class RatePlan2(
        val code: String,
        val childStay: ChildStay?,
        val ratePlanCategories: List<String>?,
        val bookingWindows: List<BookingWindow>?,
        val taxInclusive: Boolean?,
        val maxRoomsPerBooking: Int?,
        val requiresCP: Boolean?,
        val extraPersonChargeExcluded: Boolean?,
        val name: String?,
        val title: String?,
        val subTitle: String?,
        val longDescription: String?,
        val shortDescription: String?,
        val disclaimerText: String?,
        val memberRate: Boolean?)
}
