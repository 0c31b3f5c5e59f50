/*
 * Keeps composable content as lambdas in object fields, so each lambda is built once and the same
 * instance is reused wherever it is passed. Each content function shows a single element: header
 * text, an error icon, message text, detail text or a button label. For the screen state,
 * StateContent hands viewModelLambda to ActionHandlerHost, and that lambda remembers a
 * SetupStateHolder and passes it to SetupOnlineAccountScreen.
 */
package account.setup.ui

import androidx.compose.foundation.layout.k
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.action.ActionHandler
import app.action.ActionHandlerHost
import chi.mobile.design.RadioDefaults
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.feature.account.setup.AlertModel
import chi.mobile.feature.account.setup.SetupOnlineAccountScreenModel
import common.CommonStrings
import form.SetupFormState
import icons.ErrorIcon
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import strings.SetupStrings
import typography.StyledText
import ui.action.UiAction

object SetupOnlineAccountComposables {

    /**
     * Private because it is only passed as the header slot in ButtonContent.
     */
    private val accountIconLambda: @Composable () -> Unit = { AccountIconContent() }
    private val viewModelLambda: @Composable (ActionHandler) -> Unit = { ViewModelContent(it) }
    val buttonLambda: @Composable () -> Unit = { ButtonContent() }
    val textFieldLambda: @Composable () -> Unit = { TextFieldContent() }
    val spinnerLambda: @Composable () -> Unit = { SpinnerContent() }
    private val stateLambda: @Composable () -> Unit = { StateContent() }
    val fieldLambda: @Composable () -> Unit = { FieldContent() }
    /**
     * The RowScope receiver lets this lambda fill row content slots and call the RowScope
     * extension PrimaryButtonContent.
     */
    val primaryButtonLambda: @Composable (RowScope.() -> Unit) = { PrimaryButtonContent() }

    @Composable
    private fun StateContent() {
        ActionHandlerHost(content = viewModelLambda)
    }

    @Composable
    private fun ViewModelContent(it: ActionHandler) {
        // remember keeps one holder across recompositions, so its form state is not replaced by a
        // fresh SetupFormState on each redraw.
        val viewModel = remember {
            SetupStateHolder()
        }
        SetupOnlineAccountScreen(viewModel)
    }

    @Composable
    private fun ButtonContent() {
        ChoiceSectionDivider(
            header = accountIconLambda,
            modifier = Modifier.k(RadioDefaults.minWidth),
        )
    }

    @Composable
    private fun AccountIconContent() {
        StyledText(SetupStrings.headerTitle)
    }

    @Composable
    private fun TextFieldContent() {
        ErrorIcon()
    }

    @Composable
    private fun SpinnerContent() {
        StyledText(SetupStrings.messageText)
    }

    @Composable
    private fun FieldContent() {
        StyledText(SetupStrings.detailText)
    }

    @Composable
    private fun RowScope.PrimaryButtonContent() {
        StyledText(CommonStrings.primaryButtonLabel)
    }

    class SetupStateHolder : SetupOnlineAccountScreenModel {
        /**
         * The setter is private and the holder never assigns it, so the alert stays null.
         */
        override var alert: AlertModel? = null
            private set
        override val formState: SetupFormState = SetupFormState()
        private val actions: Flow<UiAction> = emptyFlow()

        override fun submit() {
        }

        override fun onDispose() {
            super.onDispose()
        }
    }
}
