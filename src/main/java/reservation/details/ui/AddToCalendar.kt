/*
 * Shows a button that adds a calendar event for a reservation, titled with the calendar event
 * label and running from check-in to check-out. The gateway comes from Koin, and both dates are
 * formatted and resolved to text during composition, so the click handler only builds and sends
 * the event.
 */
package reservation.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.dateformat.formatDate
import app.res.main.ChargeLabels
import app.sharing.CalendarGateway
import app.sharing.CalendarEvent
import chi.mobile.design.ChoiceSecondarySystemButton
import resources.plainStringResource
import org.koin.compose.koinInject
import reservation.model.ReservationInfo
import resolver.resolve
import ui.displaytext.DisplayText
import displaytext.stringText
import ui.text.SystemBody

/**
 * Add the two dates from this reservation to the calendar.
 */
@Composable
fun AddToCalendar(
    reservationInfo: ReservationInfo,
    modifier: Modifier = Modifier,
) {
    val addToCalendar = koinInject<CalendarGateway>()
    val addCalendarLabel = plainStringResource(ChargeLabels.calendarEventTitle)
    // A missing check-in date passes null into stringText rather than leaving the entry out.
    val checkInDate = DisplayText.joinList(
        buildList {
            add(stringText(reservationInfo.checkInDate?.let { it.formatDate("EEE, MMM d, yyyy") }))
        },
    ).resolve()
    val checkOutDate = DisplayText.joinList(
        buildList {
            add(stringText(reservationInfo.checkOutDate?.let { it.formatDate("EEE, MMM d, yyyy") }))
        },
    ).resolve()

    // The button text uses the same label as the event title.
    ChoiceSecondarySystemButton(
        onClick = { addToCalendar.addEvent(CalendarEvent(addCalendarLabel, checkInDate, checkOutDate)) },
        modifier = modifier
            .testTag("AddToCalendar"),
    ) {
        SystemBody(ChargeLabels.calendarEventTitle)
    }
}
