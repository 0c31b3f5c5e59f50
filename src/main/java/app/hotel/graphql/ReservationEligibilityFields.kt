package app.hotel.graphql

import qx.q_2

data class ReservationEligibilityFields(
	val reservationEligibility: ReservationEligibility?,
) : q_2.a_2 {
	/**
	 * Null for a flag or the wrapper differs from false, so callers must choose how to treat
	 * absence.
	 */
	data class ReservationEligibility(
		val directBill: Boolean?,
		val travelInsurance: Boolean?,
	)
}
