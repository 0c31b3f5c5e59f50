/*
 * Holds composable lambdas created once as object properties, each showing text read from
 * StringResources. The RowScope lambdas fit slots that place content inside a row, while the
 * parameterless ones fit plain composable slots. Callers pass these shared instances instead of
 * building equivalent lambdas where they are used.
 */
package app.checkout.guestinfo

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resid.StringResources

internal object GuestInformationComposableSingletons {
    val expandingSectionContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResources.expandingSectionLabel))
    }
    /**
     * The Column stacks the title above the caption-styled subtitle; without it the two texts
     * would sit side by side in the surrounding row.
     */
    val choiceSwitchContent: @Composable RowScope.() -> Unit = {
        Column {
            Text(stringResource(StringResources.choiceSwitchTitle))
            Text(
                stringResource(StringResources.choiceSwitchSubtitle),
                style = MaterialTheme.typography.caption
            )
        }
    }
    val secondaryBookingButtonContent: @Composable RowScope.() -> Unit = {
        Text(stringResource(StringResources.secondaryBookingButtonLabel))
    }
    /**
     * Each numbered section lambda shows only its matching label and takes no receiver, unlike the
     * three RowScope lambdas above.
     */
    val sectionContent112: @Composable () -> Unit = {
        Text(stringResource(StringResources.sectionLabel112))
    }
    val sectionContent124: @Composable () -> Unit = {
        Text(stringResource(StringResources.sectionLabel124))
    }
    val sectionContent135: @Composable () -> Unit = {
        Text(stringResource(StringResources.sectionLabel135))
    }
    val sectionContent149: @Composable () -> Unit = {
        Text(stringResource(StringResources.sectionLabel149))
    }
    val sectionContent173: @Composable () -> Unit = {
        Text(stringResource(StringResources.sectionLabel173))
    }
    val sectionContent181: @Composable () -> Unit = {
        Text(stringResource(StringResources.sectionLabel181))
    }
}
