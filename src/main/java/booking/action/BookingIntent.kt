/*
 * Closed set of booking inputs: three payload-free signals, plus adding a room under a rate plan
 * code and an insurance choice that may be null.
 */
package booking.action

import app.travel.InsurancePurchase2
import chi.mobile.model.PendingRoom2

sealed interface BookingIntent {

    data object TermsOfUseClicked : BookingIntent

    data object BackPressed : BookingIntent

    data object TimerExpired : BookingIntent

    data class AddRoom(
        val ratePlanCode: String,
        val pendingRoom: PendingRoom2
    ) : BookingIntent

    data class TravelInsuranceSelected(val insurancePurchase: InsurancePurchase2?) : BookingIntent

}
