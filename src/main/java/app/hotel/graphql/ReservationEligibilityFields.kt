/*
 * Wraps nullable direct-bill and travel-insurance flags in an optional object, so either level may
 * be absent.
 */
package app.hotel.graphql

import com.apollographql.apollo.api.Fragment

data class ReservationEligibilityFields(
	val reservationEligibility: ReservationEligibility?,
) : Fragment.Data {
	data class ReservationEligibility(
		val directBill: Boolean?,
		val travelInsurance: Boolean?,
	)
}
