package chi.feature.checkout.peltanor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import chi.feature.base.ui.ButtonState
import chi.feature.base.ui.ChoiceDialog
import chi.feature.base.ui.ChoiceDialogState
import chi.feature.base.ui.LoadingDialogForState
import chi.feature.base.ui.LoadingState
import app.ui.text2.Text
import chi.feature.base.ui.ChoiceTopAppBar
import chi.feature.base.ui.ChoiceCloseNavigationIcon
import chi.feature.checkout.ui.observeWithLifecycle
import chi.feature.base.ui.ChoiceSaveAction
import peltanor.vm.Effect
import peltanor.vm.Intent2
import peltanor.vm.PeltaNorViewModel
import peltanor.vm.ViewState
import theme.ChoiceTheme

@Composable
fun PeltaNor(
    viewModel: PeltaNorViewModel,
    onDismiss: (didModify: Boolean, didPriceChange: Boolean) -> Unit,
) {
    val viewState = viewModel.viewState.collectAsState().value
    when (viewState) {
        is ViewState.Loading -> {

            // The empty box shows nothing while loading.
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.Center,
            ) {
            }
        }

        is ViewState.Form -> {
            // Only the form content takes ChoiceTheme, while the progress and message dialogs are
            // composed outside it.
            ChoiceTheme {
                PeltaNorContent(viewModel, viewState)
            }
            // Kept only while the form branch is composed, so a return to Loading drops any open
            // progress dialog.
            var progressState by remember { mutableStateOf<LoadingState?>(null) }

            progressState?.let {
                LoadingDialogForState(it)
            }

            // Like progressState, this dialog state is lost if the view state leaves Form.
            var dialogState by remember { mutableStateOf<ChoiceDialogState?>(null) }
            dialogState?.let {
                ChoiceDialog(it)
            }

            val events = viewModel.events
            // Effects are handled only while the form is shown, because this observer is set up
            // inside the Form branch.
            events.observeWithLifecycle { effect ->
                when (effect) {
                    is Effect.Cancel -> {
                        // Cancel closes only the progress dialog and leaves any open message
                        // dialog in place.
                        progressState = null
                    }
                    is Effect.Dismiss -> {
                        onDismiss(effect.didModify, effect.didPriceChange)
                    }
                    is Effect.ShowDialog -> {
                        // The dialog has no confirm button, and its dismiss action is the only
                        // thing here that clears dialogState.
                        dialogState = ChoiceDialogState(
                            title = effect.title,
                            message = effect.message,
                            confirmButton = null,
                            dismissButton = ButtonState(
                                text = effect.dismissButtonText,
                                action = {
                                    dialogState = null
                                }
                            )
                        )
                    }
                    is Effect.ShowLoading -> {
                        // Built as cancelable, so the user can close the progress dialog without a
                        // Cancel effect arriving.
                        progressState = LoadingState(
                            message = effect.messageResId,
                            cancelable = true
                        )
                    }
                }
            }
        }

    }
}

@Composable
private fun PeltaNorContent(
    viewModel: PeltaNorViewModel,
    viewState: ViewState.Form
) {
    Scaffold(
        topBar = {
            PeltaNorBody(
                viewModel,
                viewState
            )
        },
        content = { padding ->
            PeltaNorScaffoldContent(
                viewState = viewState,
                contentPadding = padding
            )
        }
    )
}

@Composable
private fun PeltaNorBody(
    viewModel: PeltaNorViewModel,
    viewState: ViewState.Form
) {
    val elevation = 2.dp
    // Close sends Reset and save sends Submit, and the bar, close icon and save action all take
    // featureEnabled as their state.
    ChoiceTopAppBar(
        primary = viewModel.featureEnabled,
        title = {
            Text(text = viewState.roomDescription, maxLines = 1)
        },
        subtitle = {
            Text(text = viewState.maxOccupancy, maxLines = 1)
        },
        navigationIcon = {
            ChoiceCloseNavigationIcon(
                primary = viewModel.featureEnabled,
                onClick = {
                    viewModel.performAction(Intent2.Reset)
                }
            )
        },
        elevation = elevation,
        actions = {
            ChoiceSaveAction(
                primary = viewModel.featureEnabled,
                enabled = viewModel.canSubmit,
                onClick = {
                    viewModel.performAction(Intent2.Submit)
                }
            )
        }
    )
}

@Composable
private fun PeltaNorScaffoldContent(
    viewState: ViewState.Form,
    contentPadding: PaddingValues
) {
    Surface(
        modifier = Modifier.padding(contentPadding),
        color = MaterialTheme.colors.surface,
    ) {

        Column {
            // The whole message block, with its 16dp padding, is left out when both messages are
            // null.
            if (viewState.message1 != null || viewState.message2 != null) {

                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {

                    viewState.message1?.let { message1 ->

                        Text(
                            text = message1,
                            fontWeight = FontWeight.Bold,
                            style = MaterialTheme.typography.subtitle1,
                        )
                    }
                    viewState.message2?.let { message2 ->

                        Text(
                            text = message2,
                            style = MaterialTheme.typography.body1,
                        )
                    }
                }
            }

            PeltaNorForm(
                state = viewState.formState,
                modifier = Modifier.padding(12.dp)
            )
        }
    }
}
