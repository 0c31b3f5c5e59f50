/*
 * Holds two composable lambdas that take no arguments: one shows SuccessIcon and the other shows
 * InformationIcon.
 */
package app.reservation.details

import androidx.compose.runtime.Composable
import icons.InformationIcon
import icons.SuccessIcon

object CancelledUpcomingReservationComposables {
    val CancelledPreview: @Composable () -> Unit = {
        SuccessIcon()
    }

    val CancelledPreviewAlt: @Composable () -> Unit = {
        InformationIcon()
    }
}
