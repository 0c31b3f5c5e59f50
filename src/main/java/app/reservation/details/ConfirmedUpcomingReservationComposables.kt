/*
 * Holds four composable lambdas that take no arguments. Two call displayStringResource with
 * different style tokens, one shows SuccessIcon, and one wraps a ChoiceSectionDivider.
 */
package app.reservation.details

import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceSectionDivider
import app.ui.text2.displayStringResource
import icons.SuccessIcon

object ConfirmedUpcomingReservationComposables {
    val ConfirmedStatusPreview: @Composable () -> Unit = {
        displayStringResource(styleTokens.tokenH2)
    }

    val ConfirmedDatePreview: @Composable () -> Unit = {
        displayStringResource(styleTokens.tokenF)
    }

    val ConfirmedCardPreview: @Composable () -> Unit = {
        SuccessIcon()
    }

    /**
     * Passes the token text to the divider as a nested composable lambda. The lambda always sets
     * textSelected on and secondHalfBorder off.
     */
    val ConfirmedDetailsPreview: @Composable () -> Unit = {
        ChoiceSectionDivider(
            tokenText = {
                displayStringResource(styleTokens.tokenI)
            },
            textSelected = true,
            secondHalfBorder = false
        )
    }
}
