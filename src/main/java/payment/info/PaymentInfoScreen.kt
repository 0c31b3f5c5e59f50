/*
 * Builds the payment info screen from a scaffold, a scrollable form and a done button, all driven
 * by one PaymentViewModel. The back icon's confirmation follows the model's enabled state. The
 * done button records a click when a tracker is present and then sends a back action through the
 * action handler. While the form is shown, it collects card effects from the model's summary flow
 * and pushes the delete-default-card screen onto the current navigator when one arrives.
 */
package payment.info

import actions.Action
import analytics.AnalyticsTracker
import analytics3.LocalAnalytics
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.payment.profile.CardAction
import app.payment.profile.PaymentViewModel
import app.ui.buttons.clickDoneButton
import app.ui.text2.displayStringResource
import app.design.modifier.screenPaddingAll
import app.feature.feedback.ScreenEffectHandler
import chi.mobile.design.choiceHorizontalDivider
import chi.mobile.design.ChoiceDoneAction
import chi.mobile.feature.payment.profile.ui.view.DeleteDefaultCardScreen
import chi.mobile.feature.profile.payment.PaymentInfoPreviews
import choice.scaffold.ChoiceBasicScaffold
import choice.scaffold.ChoiceBasicScaffoldDefaults
import payment.profile.ProfilePayment
import cafe.adriel.voyager.navigator.LocalNavigator
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * The action handler and analytics tracker default to composition locals, so callers can pass
 * their own in previews or tests; the tracker may be null.
 */
@Composable
public fun PaymentInfoScreen(
    model: PaymentViewModel,
    actionHandler: ActionHandler = LocalActionHandler.current,
    analytics: AnalyticsTracker? = LocalAnalytics.current
) {
    ChoiceBasicScaffold(
        title = PaymentInfoPreviews.populatedPreview,
        navigationIcon = { topAppBar(model = model) },
        bottomBar = { bottomButton(analytics, actionHandler) },
    ) {
        formContent(
            model = model,
        )
    }
}

@Composable
private fun topAppBar(model: PaymentViewModel) {
    // Whether leaving asks for confirmation depends on model.isEnabled, which is read again on
    // each recomposition.
    ChoiceBasicScaffoldDefaults.BackNavigationIconWithConfirmation(enabled = model.isEnabled)
}

@Composable
private fun bottomButton(analytics: AnalyticsTracker?, actionHandler: ActionHandler) {
    ChoiceDoneAction(
        onClick = {
            onButtonClick(analytics, actionHandler)
        },
    )
}

/**
 * The click is logged before the back action is dispatched, so it is still recorded if handling
 * the action leaves the screen; without a tracker only the back action runs.
 */
private fun onButtonClick(
    analytics: AnalyticsTracker?,
    actionHandler: ActionHandler
) {
    if (analytics != null) {
        analytics.clickDoneButton()
    }

    actionHandler.handleAction(
        action = Action.BackAction,
    )
}

@Composable
private fun formContent(
    model: PaymentViewModel,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Remembering the scroll state keeps the scroll position across recompositions of the
        // column.
        val scrollState = rememberScrollState()
        Column(
            modifier = Modifier.verticalScroll(scrollState),
        ) {
            Column(
                modifier = Modifier.screenPaddingAll()
            ) {
                displayStringResource(
                    text = PaymentInfoPreviews.emptyPreview
                )
            }
            choiceHorizontalDivider()
            ProfilePayment(
                model,
                Modifier
                    .fillMaxWidth()
            )
        }

        // This box sits in the outer Box over the bottom-centre of the scrolling column.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .screenPaddingAll()
        ) {
            val flowState = LocalNavigator.current
            val summaryFlow = model.summaryFlow

            // Opens the delete-default-card flow when the model asks for confirmation.
            ScreenEffectHandler<CardAction>(summaryFlow) { effect ->
                when (effect) {
                    is CardAction.ConfirmDeleteDefaultCard -> {
                        // With no navigator in the composition, the safe call drops the effect and
                        // nothing is pushed.
                        flowState?.push(DeleteDefaultCardScreen)
                    }
                }
            }
        }
    }
}
