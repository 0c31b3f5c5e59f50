/*
 * Builds the screen's CurrentStayDetailModel from a CurrentStayModel plus the SMS number and
 * confirmation id. It formats the check-out text, joins the alerts and picks the cover image.
 */
package chi.mobile.feature.reservation.details.current

import dateformat.format
import dateformat.formatTime

import app.banner.model.ImageSource

import app.hotel5.ReservationState.CurrentStayModel

import stay.CurrentStayDetailModel

import ui.displaytext.DisplayText

/**
 * Maps a [CurrentStayModel] to the [CurrentStayDetailModel] shown on the current stay screen.
 */
fun CurrentStayModel.toCurrentStayModel(
    smsNumber: String?,
    confirmationId: String
): CurrentStayDetailModel {
    // A null check-out date gives null text, which listOfNotNull drops below.
    val checkOutDateText = checkOutDate?.format("EEE, MMM d, yyyy")
    val checkOutTimeText = hotelInfo.checkOutPolicy?.time?.formatTime("h:mma")
    // Alerts are separated by a blank line. An empty alert list gives empty text.
    val alerts = DisplayText.joinList(
        hotelInfo.hotelAlerts.map { DisplayText.of(it) },
        DisplayText.of("\n\n"),
    )
    // Uses the first gallery entry. If there is none, the URL is empty and the subtitle is null.
    val image = ImageSource.remote(
        hotelInfo.galleryContent?.preferenceKeys?.firstOrNull()?.imageUrls?.large?.url ?: "",
        hotelInfo.galleryContent?.preferenceKeys?.firstOrNull()?.subtitle,
    )
    // A date text D and a time text T become "D,T" with no space. If one is missing, only the
    // other is used, and if both are missing the result is empty.
    return CurrentStayDetailModel(
        smsNumber,
        confirmationId,
        listOfNotNull(checkOutDateText, checkOutTimeText).joinToString(","),
        guestLastName,
        alerts,
        image,
        hotelInfo
    )
}
