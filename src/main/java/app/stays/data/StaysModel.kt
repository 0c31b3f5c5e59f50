/*
 * Stays split into current, upcoming and past, each list empty by default.
 */
package app.stays.data

import app.search.model.ReservationSummary2

data class StaysModel(
  val currentStays: List<ReservationSummary2> = emptyList(),
  val upcomingStays: List<ReservationSummary2> = emptyList(),
  val pastStays: List<ReservationSummary2> = emptyList(),
)
