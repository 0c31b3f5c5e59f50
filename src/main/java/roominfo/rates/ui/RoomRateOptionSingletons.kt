package roominfo.rates.ui

import androidx.compose.foundation.layout.p3_2
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import app.keys.PropertyKeys
import resources.imageResource
import resources.stringResource
import roominfo.RoomInfoStrings
import app.ui.text2.Text

/**
 * Slot contents are held as single lambda instances, so each call site gets the same object on
 * every recomposition.
 */
internal object RoomRateOptionSingletons {

    val primaryBookingButton: @Composable p3_2.() -> Unit = {
        Text(stringResource(RoomInfoStrings.bookingButtonLabel))
    }

    val secondaryBookingButton: @Composable p3_2.() -> Unit = {
        Text(stringResource(RoomInfoStrings.bookingButtonLabel))
    }

    /**
     * The icon has no content description, so the text label alone carries the meaning for
     * accessibility.
     */
    val tertiaryButtonWithIcon: @Composable p3_2.() -> Unit = {
        Icon(
            painter = imageResource(ThemeTokens.tertiaryButtonIcon),
            contentDescription = null
        )
        Text(stringResource(RoomInfoStrings.iconButtonLabel))
    }

    val emptyContent: @Composable () -> Unit = {}

    val tertiaryButton: @Composable p3_2.() -> Unit = {
        Text(stringResource(PropertyKeys.tertiaryButtonLabel))
    }
}
