/*
 * Holds composable slot lambdas for button contents as object vals, so each is created once and
 * shared. The primary and secondary slots show the same string-resource label. The tertiary slots
 * differ: one adds an icon and a resource label, and the other shows PropertyKeys text directly.
 */
package roominfo.rates.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import app.keys.PropertyKeys
import resources.painterResource
import androidx.compose.ui.res.stringResource
import roominfo.RoomInfoStrings
import app.ui.text2.Text

internal object RoomRateOptionSingletons {

    val primaryBookingButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(RoomInfoStrings.bookingButtonLabel))
    }

    val secondaryBookingButton: @Composable RowScope.() -> Unit = {
        Text(stringResource(RoomInfoStrings.bookingButtonLabel))
    }

    /**
     * A null contentDescription leaves the text beside the icon as the only described content.
     */
    val tertiaryButtonWithIcon: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(ThemeTokens.tertiaryButtonIcon),
            contentDescription = null
        )
        Text(stringResource(RoomInfoStrings.iconButtonLabel))
    }

    val emptyContent: @Composable () -> Unit = {}

    val tertiaryButton: @Composable RowScope.() -> Unit = {
        Text(PropertyKeys.tertiaryButtonLabel)
    }
}
