/*
 * Models the stay cards a screen can show as a closed hierarchy: a current stay, then upcoming and
 * points stays, each split into confirmed and cancelled. Every variant carries its own labels and
 * buttons. The cancelled variants also implement StayMarker, so one type check finds them in both
 * groups.
 */
package app.stay.booking

import app.banner.model.ImageSource
import stay.ui.base.StayButton
import stay.ui.base.StayLabel
import ui.displaytext.DisplayText

sealed interface StayState {

    /**
     * Only this variant has a hotel code and coordinates, which match the fields of StayAction's
     * Directions, Map and BookAgain. Its hotelName is DisplayText, while those actions take a
     * String.
     */
    data class CurrentStay(
        val hotelCode: String,
        val hotelLatitude: Double,
        val hotelLongitude: Double,
        val hotelName: DisplayText,
        val hotelImage: ImageSource.Remote,
        val brandDetails: BrandDetails,
        val stayLabels: List<StayLabel>,
        val stayButtons: List<StayButton>
    ) : StayState

    /**
     * Sealed, so a when over UpcomingStay is exhaustive with just Confirmed and Cancelled.
     */
    sealed interface UpcomingStay : StayState {
        data class Confirmed(
            val confirmationId: String,
            val hotelName: DisplayText,
            val hotelImage: ImageSource.Remote,
            val brandDetails: BrandDetails,
            val stayLabels: List<StayLabel>,
            val stayButtons: List<StayButton>
        ) : UpcomingStay

        /**
         * Keeps confirmationId beside cancellationId but has no image or brand details.
         */
        data class Cancelled(
            val cancellationId: String,
            val confirmationId: String,
            val hotelName: DisplayText,
            val stayLabels: List<StayLabel>,
            val stayButtons: List<StayButton>
        ) : UpcomingStay, StayMarker
    }

    sealed interface PointsStay : StayState {
        data class Confirmed(
            val hotelName: DisplayText,
            val pointsEarned: DisplayText,
            val brandDetails: BrandDetails,
            val stayLabels: List<StayLabel>,
            val stayButtons: List<StayButton>
        ) : PointsStay

        data class Cancelled(
            val hotelName: DisplayText,
            val cancellationId: String,
            val brandDetails: BrandDetails,
            val stayLabels: List<StayLabel>,
            val stayButtons: List<StayButton>
        ) : PointsStay, StayMarker
    }

    /**
     * Empty marker that tags the two Cancelled classes. Being sealed, it can only be implemented
     * in this package and module.
     */
    sealed interface StayMarker
}
