/*
 * Carries a rate plan's details as a GraphQL fragment result; only code is required, so callers
 * must null-check every other field and nested object.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class HotelRatePlanDetailsFields(
	val code: String,
	val childStay: ChildStay?,
	val ratePlanCategories: List<String>?,
	val bookingWindows: List<BookingWindow>?,
	val taxInclusive: Boolean?,
	val maxRoomsPerBooking: Int?,
	val requiresCP: Boolean?,
	val extraPersonChargeExcluded: Boolean?,
	val paymentPolicy: PaymentPolicy?,
	val guaranteePolicy: GuaranteePolicy?,
	val name: String?,
	val title: String?,
	val subTitle: String?,
	val longDescription: String?,
	val shortDescription: String?,
	val disclaimerText: String?,
) : Fragment.Data {
	data class PaymentPolicy(
		val paymentType: String?,
	)

	data class GuaranteePolicy(
		val code: String?,
	)

	/**
	 * Start date and duration stay as unparsed nullable strings.
	 */
	data class BookingWindow(
		val startDate: String?,
		val duration: String?,
	)

	/**
	 * The age limit may be null even when free stay is true.
	 */
	data class ChildStay(
		val childStayFree: Boolean?,
		val childStayFreeAge: Int?,
	)
}
