/*
 * Holds composable slot lambdas as object-level values, so each property returns the same lambda
 * instance on every access. One slot draws a warning icon, and each of the other four displays one
 * IconCatalog text resource.
 */
package chi.mobile.feature.booking.screen

import androidx.compose.runtime.Composable
import icons.WarningIcon
import app.ui.text2.displayStringResource
import resources.IconCatalog

object ConfirmedReservationDetailsSingletons {
    val defaultSlot: @Composable () -> Unit =
        { WarningIcon() }

    val noticeTextSlot: @Composable () -> Unit =
        { displayStringResource(IconCatalog.noticeText) }

    val upperTextSlot: @Composable () -> Unit =
        { displayStringResource(IconCatalog.upperText) }

    val middleTextSlot: @Composable () -> Unit =
        { displayStringResource(IconCatalog.middleText) }

    val lowerTextSlot: @Composable () -> Unit =
        { displayStringResource(IconCatalog.lowerText) }
}
