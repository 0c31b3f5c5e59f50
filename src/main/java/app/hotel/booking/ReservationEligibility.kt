/*
 * Holds two yes-or-no eligibility flags for a reservation.
 */
package app.hotel.booking

data class ReservationEligibility(val directBill: Boolean, val travelInsurance: Boolean)
