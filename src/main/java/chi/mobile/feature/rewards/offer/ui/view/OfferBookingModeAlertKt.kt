/*
 * Top-level composable lambdas, each created once, that forward to one private composable showing
 * an icon or keyed text; they can be handed to a booking mode alert as slot content.
 */
package chi.mobile.feature.rewards.offer.ui.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.keys.PropertyKeys
import app.ui.text2.displayStringResource
import chi.mobile.feature.rewards.offer.RewardOfferKeys
import icons.SuccessIcon

// Composable lambdas used by the booking mode alert

internal val contentLambda: @Composable () -> Unit = { -> alertContent() }

internal val rewardsLambda: @Composable () -> Unit = { -> rewardsContent() }

internal val bookingModeLambda: @Composable () -> Unit = { -> bookingModeAlertContent() }

/**
 * The RowScope receiver lets this lambda fill a row-scoped slot and is passed on to the extension
 * it calls.
 */
internal val choiceDestructiveButtonLambda: @Composable RowScope.() -> Unit = { -> choiceTertiaryDestructiveButtonContent() }

internal val choiceButtonLambda: @Composable RowScope.() -> Unit = { -> choiceTertiaryButtonContent() }

// Private composable lambda content

@Composable
private fun alertContent() {
    SuccessIcon()
}

@Composable
private fun rewardsContent() {
    displayStringResource(RewardOfferKeys.Body)
}

@Composable
private fun bookingModeAlertContent() {
    displayStringResource(RewardOfferKeys.Description)
}

@Composable
private fun RowScope.choiceTertiaryDestructiveButtonContent() {
    // The two choice buttons differ only in which PropertyKeys entry they display.
    displayStringResource(PropertyKeys.Name)
}

@Composable
private fun RowScope.choiceTertiaryButtonContent() {
    displayStringResource(PropertyKeys.Price)
}
