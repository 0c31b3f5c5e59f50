/*
 * Sealed set of actions the upcoming reservation details screen can send to its handler, each
 * carrying only the data that action needs.
 */
package chi.mobile.feature.reservation.details.upcoming.screen

import chi.mobile.model.GeoLocation as GeoLocation2

sealed interface UpcomingReservationDetailsAction {
    class Placeholder : UpcomingReservationDetailsAction {
        val message: String
            get() = throw NullPointerException()
    }

    data class CheckIn(val confirmationId: String, val guestLastName: String) :
        UpcomingReservationDetailsAction

    /**
     * hotelGeoLocation uses chi.mobile.model.GeoLocation, imported under the alias GeoLocation2.
     */
    data class Directions(val hotelName: String, val hotelGeoLocation: GeoLocation2) : UpcomingReservationDetailsAction

    data class RatePlanClicked(
        val ratePlanName: String,
        val ratePlanDescription: String
    ) : UpcomingReservationDetailsAction
}
