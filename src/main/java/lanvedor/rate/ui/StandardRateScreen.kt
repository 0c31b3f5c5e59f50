/*
 * Renders a rate selection screen as a scrollable list of radio options plus an optional row for
 * adding a client file code, and tracks the chosen code locally until Done is pressed.
 * StandardRateScreen owns two pieces of UI state, the selected code and whether the add input is
 * open, and passes them down to RateOptions and ExtraRateInput, which report clicks back through
 * callbacks. Typed codes and clear requests go to the screen model as actions on a coroutine. Its
 * effects then update the local selection.
 */
package lanvedor.rate.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import chi.mobile.design.MenuSize
import chi.mobile.design.ChoiceCloseAction
import chi.mobile.design.ChoiceDoneAction
import chi.mobile.design.ChoiceHorizontalDivider
import chi.mobile.design.ChoiceOutlinedButton
import chi.mobile.design.ChoiceRadioButton
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.ChoiceTextButtonDefaults
import chi.mobile.feature.search.rate.SearchRateScreenModel

import app.rate.RateOption
import app.rate.RateState
import app.rate.RateEffect
import app.rate.RateAction
import app.feature.feedback.ScreenEffectHandler
import ui.displaytext.DisplayText
import app.resources.extra.SymbolTable
import app.rate.ExtraRateState
import choice.scaffold.ChoiceBasicScaffold
import ia.ChoiceTheme
import themeresources.ChoiceOutlinedTextField
import app.ui.text2.Text

import kotlinx.coroutines.launch

/**
 * Standard rate selection screen.
 *
 * Shown for a standard rate state, where rate options are available for selection.
 */
@Composable
internal fun StandardRateScreen(
    state: RateState.Standard,
    screenModel: SearchRateScreenModel,
    onCommit: (RateOption) -> Unit,
    onDismiss: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    // The initial value is read from the model only on first composition, because remember has no
    // key here, so later changes to clientFileText do not reset a selection the user has already
    // made.
    var text by remember { mutableStateOf(screenModel.clientFileText) }
    // True while the extra code input is open; while it is open, every listed option shows as
    // unselected.
    var showAdd by remember { mutableStateOf(false) }

    ChoiceBasicScaffold(
        title = { DisplayText.resource(SymbolTable.rateTitle) },
        navigationIcon = {
            ChoiceCloseAction(onClick = { onDismiss() })
        },
        actions = {
            ChoiceDoneAction(
                onClick = {
                    // Commits the newly selected option, or just closes when the selection is unchanged
                    if (screenModel.clientFileText != text) {
                        // Commits only when the chosen code matches a listed option. For example,
                        // with options A and B and text B, option B is committed. With text C
                        // there is no match, so nothing is called and the screen stays open.
                        state.rateOptions.firstOrNull { it.code == text }?.let { onCommit(it) }
                    } else {
                        onDismiss()
                    }
                }
            )
        }
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).fillMaxSize()
        ) {
            // Picking a radio option closes the add input and makes that option's code the pending
            // selection, which Done later compares against the model.
            RateOptions(
                items = state.rateOptions,
                selectedCode = text,
                showAdd = showAdd,
                onAdd = { code ->
                    showAdd = false
                    text = code
                },
                onClick = { coroutineScope.launch { screenModel.handle(RateAction.ClearAction) } }
            )
            // The add row appears only when no listed option is already flagged as a client file.
            if (state.rateOptions.none { it.clientFile }) {
                ExtraRateInput(
                    showInput = showAdd,
                    onClick = { showAdd = true },
                    onTextEntered = { enteredCode ->
                        coroutineScope.launch {
                            // The entered code is sent to the model asynchronously. The selection
                            // changes only when an Applied effect comes back, not here.
                            screenModel.handle(
                                RateAction.TextAction(
                                    text = enteredCode,
                                )
                            )
                        }
                    },
                    extraRateState = state.clientFileAdditionState
                )
            }
        }
    }

    ScreenEffectHandler(screenModel.effects) { effect ->
        when (effect) {
            is RateEffect.Applied -> {
                // Closing the input here makes the applied code's radio button show as selected
                // again, because selection display requires showAdd to be false.
                showAdd = false
                text = effect.code
            }

            is RateEffect.Cancelled -> {
                // When clearRate reports false for the current code, the selection falls back to a
                // fixed code instead of staying as it was.
                if (!screenModel.clearRate(text)) text = "RACK"
            }
        }
    }
}

@Composable
private fun RateOptions(
    items: List<RateOption>,
    selectedCode: String,
    showAdd: Boolean,
    onAdd: (String) -> Unit,
    onClick: () -> Unit
) {
    items.forEach { option ->
        Column {
            ChoiceRadioButton(
                selected = !showAdd && selectedCode == option.code,
                onClick = { onAdd(option.code) },
                isError = false
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(text = DisplayText.exact(option.name))
                    option.subtitle?.let {
                        Text(
                            text = it,
                            style = ChoiceTheme.typography.caption
                        )
                    }
                }
            }
            // Only options flagged as client files get the extra button, and it sends the screen's
            // clear action rather than selecting the option.
            if (option.clientFile) {
                ChoiceTextButton(
                    modifier = Modifier
                        .padding(horizontal = 40.dp)
                        .offset(x = ChoiceTextButtonDefaults.contentOffset),
                    size = MenuSize.Compact,
                    onClick = { onClick() },
                    loading = false
                ) {
                    Text(text = DisplayText.exact("View selected client files"))
                }
            }
            // Compares by equality with the last item, so an option equal to the last one also
            // gets no divider. The list is never empty inside forEach, so last() cannot throw
            // here.
            if (items.last() != option) ChoiceHorizontalDivider()
        }
    }
}

@Composable
private fun ExtraRateInput(
    showInput: Boolean,
    onClick: () -> Unit,
    onTextEntered: (String) -> Unit,
    extraRateState: ExtraRateState
) {
    // Acts as one more choice in the same radio group, selected exactly when the input is open.
    ChoiceRadioButton(
        selected = showInput,
        onClick = { onClick() },
        isError = false
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(
                text = DisplayText.resource(SymbolTable.extraRateLabel)
            )
            if (showInput) {
                Text(
                    text = DisplayText.resource(SymbolTable.extraRateHint),
                    style = ChoiceTheme.typography.caption
                )
            }
        }
    }
    if (showInput) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The text field and the Add button split the row width 60/40 through their
                // weights.
                Column(
                    modifier = Modifier.weight(0.6f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    // Focusing the field tells the addition state that the client file field is
                    // the current target.
                    ChoiceOutlinedTextField(
                        state = extraRateState.field,
                        label = { Text(text = DisplayText.exact("Client file")) },
                        placeholder = { Text(text = DisplayText.exact("Client file")) },
                        onFocused = {
                            extraRateState.selectTarget(
                                ExtraRateState.Target.ClientFile
                            )
                        }
                    )
                }
                ChoiceOutlinedButton(
                    enabled = extraRateState.canSubmit,
                    modifier = Modifier.weight(0.4f),
                    onClick = {
                        if (extraRateState.validate()) onTextEntered(extraRateState.field.value)
                    }
                ) {
                    Text(text = DisplayText.exact("Add"))
                }
            }
        }
    }
}
