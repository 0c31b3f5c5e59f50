/*
 * Supplies the Compose content used by the member offers error dialog: a title and a message that
 * each render one display text, and a back button that sends Action.BackAction through the action
 * handler of the current composition. The lambdas are object properties made once, so every error
 * state reuses the same instances.
 */
package chi.mobile.feature.rewards.memberOffers

import app.action.ActionHandler
import app.action.LocalActionHandler
import actions.Action
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.DesignTokens
import ui.displaytext.DisplayText
import app.di18.KeyHolder
import app.ui.text2.displayTextSource

object MemberOffersComposableSingletons {
    @Composable
    private fun TitleContent() {
        displayTextSource(DisplayText.of(DesignTokens.tooltip))
    }

    @Composable
    private fun ChoiceTertiaryButtonContent() {
        displayTextSource(DisplayText.of(DesignTokens.large))
    }

    @Composable
    private fun BackButtonContent() {
        // The handler is read during composition and captured by the click lambda, because
        // onBackClick is not composable and cannot read the local itself.
        val actionHandler = LocalActionHandler.current

        ChoiceTertiaryButton(
            onClick = { onBackClick(actionHandler) },
            content = { ChoiceTertiaryButtonContent() }
        )
    }

    private fun onBackClick(actionHandler: ActionHandler) {
        actionHandler.handleAction(
            Action.BackAction
        )
    }

    @Composable
    private fun ErrorContent() {
        displayTextSource(DisplayText.of(KeyHolder.slot33))
    }

    val titleLambda: @Composable () -> Unit = { TitleContent() }

    val choiceTertiaryButtonLambda: @Composable RowScope.() -> Unit =
        { ChoiceTertiaryButtonContent() }

    val backButtonLambda: @Composable () -> Unit = { BackButtonContent() }

    val errorIconLambda: @Composable () -> Unit = { ErrorContent() }
}
