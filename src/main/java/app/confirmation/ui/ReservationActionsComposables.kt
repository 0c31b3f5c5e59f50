/*
 * Supplies reusable button contents as RowScope composable lambdas held in properties, so callers
 * can pass them straight into row-scoped content slots. Each lambda delegates to a private
 * composable. The primary content is a label only, while the tertiary, tertiary-icon and secondary
 * contents each stack an icon above its label in a centered column. A private lambda also renders
 * ReservationActions with four empty click handlers and padding.
 */
package app.confirmation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.resid.DrawableResIds
import app.resid.StringResources
import app.confirmation.ui.ReservationActionsSection.ReservationActions
import dimens.AppDimens

/**
 * Button contents shared by the reservation actions section.
 */
object ReservationActionsComposables {
    /**
     * Each property is initialized once with the object, so every caller receives the same lambda
     * instance.
     */
    val primaryLambda: @Composable RowScope.() -> Unit = { PrimaryButtonLambda() }

    @Composable
    private fun RowScope.PrimaryButtonLambda() {
        Text(stringResource(StringResources.primaryButtonLabel))
    }

    val tertiaryLambda: @Composable RowScope.() -> Unit = { TertiaryButtonLambda() }

    @Composable
    private fun RowScope.TertiaryButtonLambda() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null contentDescription keeps the icon out of accessibility announcements. The
            // Text below it carries the meaning.
            Icon(
                painterResource(DrawableResIds.tertiaryButtonIcon),
                contentDescription = null
            )
            Text(stringResource(StringResources.tertiaryButtonLabel))
        }
    }

    val tertiaryIconLambda: @Composable RowScope.() -> Unit = { TertiaryIconButtonLambda() }

    @Composable
    private fun RowScope.TertiaryIconButtonLambda() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painterResource(DrawableResIds.tertiaryIconButtonIcon),
                contentDescription = null
            )
            Text(stringResource(StringResources.tertiaryIconButtonLabel))
        }
    }

    val secondaryLambda: @Composable RowScope.() -> Unit = { SecondaryButtonLambda() }

    @Composable
    private fun RowScope.SecondaryButtonLambda() {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(painterResource(DrawableResIds.secondaryButtonIcon), contentDescription = null)
            Text(stringResource(StringResources.secondaryButtonLabel))
        }
    }

    // No-op click handlers.
    private fun onClickCalendar() {}
    private fun onClickDirections() {}
    private fun onClickWallet() {}
    private fun onClickReceipts() {}

    /**
     * The wrapper gives ButtonRowLambda the plain composable function type that content parameters
     * without a receiver expect.
     */
    private val buttonRowLambda: @Composable () -> Unit = { ButtonRowLambda() }

    @Composable
    private fun ButtonRowLambda() {
        // The handlers are passed by position, so their order must match the parameter order of
        // ReservationActions. Swapping two of them would attach the wrong action to a button.
        ReservationActions(
            ::onClickCalendar,
            ::onClickDirections,
            ::onClickWallet,
            ::onClickReceipts,
            Modifier.padding(
                AppDimens.dp(16)
            )
        )
    }
}
