/*
 * Shows the reservation info block: a full-width section header, then check-in and check-out
 * lines, the number of nights and the confirmation number. The check-in and check-out lines join
 * the reservation's dates with the times from the hotel's check-in and check-out policies. A
 * check-in button appears only for an eligible reservation, and an add-to-calendar control ends
 * the list. onCheckIn is called only from that button.
 */
package app.reservation.details2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dateformat.formatDate
import dateformat.formatTime
import app.hotel.booking.EligibilityStatus
import app.hotel5.HotelInfo2
import app.reservation.details.ReservationStyleTokens
import theme.AppTheme
import app.ui.text2.displayStringResource
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.design.ChoiceSectionDivider
import reservation.details.ui.AddToCalendar
import reservation.details.ui.ReservationDetailsLabel
import reservation.model.ReservationInfo

/**
 * Composable for reservation information
 *
 * @param hotelInfo         Hotel details with check-in and check-out policies
 * @param reservationInfo   Reservation info
 * @param eligibilityStatus Check-in eligibility status
 * @param modifier          Modifier
 * @param onCheckIn         Called when the check-in button is clicked
 */
@Composable
fun ReservationInfoSection(
    hotelInfo: HotelInfo2,
    reservationInfo: ReservationInfo,
    eligibilityStatus: EligibilityStatus?,
    modifier: Modifier = Modifier,
    onCheckIn: () -> Unit,
) {
    // The outer Column holds the header, while the caller's modifier and the item spacing apply
    // only to the inner Column of details.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ChoiceSectionDivider(
            header = { displayStringResource(ReservationStyleTokens.reservationInfoTitle) },
            modifier = Modifier.fillMaxWidth(),
            showTopDivider = true,
            showBottomDivider = false,
        )
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
        ) {
            // A missing date or policy time turns into an empty string, yet the ", " separator is
            // always added, so a missing date leaves a line that starts with ", " followed by the
            // time.
            val checkIn = reservationInfo.checkInDate?.formatDate("EEE, MMM d, yyyy").orEmpty()
            // The "h:mma" pattern gives a 12-hour time with no leading zero and the AM/PM marker
            // directly after the minutes.
            val checkInTime = hotelInfo.checkInPolicy?.time?.formatTime("h:mma").orEmpty()
            ReservationDetailsLabel(label = ReservationStyleTokens.checkInLabel, value = "$checkIn, $checkInTime")
            val checkOut = reservationInfo.checkOutDate?.formatDate("EEE, MMM d, yyyy").orEmpty()
            val checkOutTime = hotelInfo.checkOutPolicy?.time?.formatTime("h:mma").orEmpty()
            ReservationDetailsLabel(label = ReservationStyleTokens.checkOutLabel, value = "$checkOut, $checkOutTime")
            ReservationDetailsLabel(label = ReservationStyleTokens.numberOfNightsLabel, value = reservationInfo.numberOfNights.toString())
            ReservationDetailsLabel(label = ReservationStyleTokens.confirmationNumberLabel, value = reservationInfo.confirmationNumber)
            // A null status or any status other than ELIGIBLE hides the check-in button.
            if (eligibilityStatus == EligibilityStatus.ELIGIBLE) {
                PrimarySystemButton(onClick = { onCheckIn() }) { displayStringResource(ReservationStyleTokens.checkInButton) }
            }
            // The top padding adds to the Column's spacedBy gap, which sets the calendar control a
            // little further from the items above it.
            AddToCalendar(reservationInfo, modifier = Modifier.padding(top = AppTheme.spacing.itemSpacing))
        }
    }
}
