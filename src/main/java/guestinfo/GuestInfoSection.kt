/*
 * Shows a collapsible guest-information section driven by a screen model's state flow, and scrolls
 * it into view when the model asks. GuestInfoSection shows nothing while the state is loading.
 * Once loaded, its header shows the guest's full name and lowercased email, each only when it has
 * text. Each emission on the model's navigation flow asks the caller to expand the section and
 * then brings it into view. The expanded body, GuestInfoContent, wraps the guest form and shows a
 * sign-in prompt and an enrollment switch only to signed-out users; the switch writes to and
 * validates the same form state. Expansion is owned by the caller: this code reads `expanded` and
 * reports changes through the callback.
 */
package guestinfo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow

import actions.Action

import androidx.compose.ui.res.stringResource

import app.action.LocalActionHandler

import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ChoiceExpandingSectionDivider
import chi.mobile.design.ChoiceLargeSectionDivider
import chi.mobile.design.ChoiceSwitch
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.ExpandingSectionIndicator
import chi.mobile.ui.user.LocalUserSession

import app.design.modifier.verticalScreenPadding
import modifiers.sectionPadding

import ia.ChoiceTheme

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import nc.GuestInfoStrings

import app.keys.CommonStrings

import app.address.GuestInfoScreenModel
import app.address.GuestInfoState
import app.guestform.GuestFormState

import app.ui.text2.displayText

import app.util.hasText

import ui.displaytext.resourceText

@Composable
fun GuestInfoSection(
    model: GuestInfoScreenModel,
    expanded: Boolean,
    onExpandedChanged: (Boolean) -> Unit,
) {
    // Starting from Loading means the first frames render nothing until the model's flow emits its
    // first state.
    val state by model.state.collectAsState(GuestInfoState.Loading)

    // Create a BringIntoViewRequester to enable scrolling to this section
    val bringIntoViewRequester = remember { BringIntoViewRequester() }

    // Create a coroutine scope for launching the scroll effect
    val coroutineScope = rememberCoroutineScope()

    // The effect below outlives recompositions, so it reads the current expanded value through this
    val currentExpanded by rememberUpdatedState(expanded)

    // Handle navigation events from the screen model
    LaunchedEffect(Unit) {
        // Because the effect is keyed on Unit, this collection starts once and is cancelled only
        // when the section leaves composition, not on recomposition.
        model.navigation.collect {
            // Expand section if needed
            if (!currentExpanded) {
                // This only asks the caller to expand; the section opens when the caller passes
                // expanded = true back in a later recomposition.
                onExpandedChanged(true)
            }

            // Launch a coroutine to scroll to this section
            coroutineScope.launch {
                // Wait briefly before scrolling the section into view
                delay(150L)
                // The requester is attached to the whole expanding divider below, so the scroll
                // targets the full section rather than just its header.
                bringIntoViewRequester.bringIntoView()
            }
        }
    }

    // Binding to a local val lets the Loaded branch smart-cast, which a delegated property like
    // `state` does not allow.
    when (val currentState = state) {
        GuestInfoState.Loading -> Unit
        is GuestInfoState.Loaded -> {
            // Passing null rather than an empty lambda lets the divider drop the subtitle slot
            // entirely when there is no name.
            val topSection: (@Composable () -> Unit)? = if (hasText(currentState.form.getFullName())) {
                {
                    displayText(
                        currentState.form.getFullName(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            } else {
                null
            }
            val bottomSection: (@Composable () -> Unit)? = if (hasText(currentState.form.email.value)) {
                {
                    // Lowercasing affects only what is shown; the email value stored in the form
                    // is left as typed.
                    displayText(currentState.form.email.value.lowercase(), maxLines = 1)
                }
            } else {
                null
            }

            // Expansion state and toggling pass straight through to the caller, so this composable
            // keeps no expansion state of its own.
            ChoiceExpandingSectionDivider(
                title = {
                    ChoiceLargeSectionDivider(
                        header = { displayText(stringResource(GuestInfoStrings.sectionTitle)) },
                        subtitle = topSection,
                        body = bottomSection,
                        trailing = {
                            ExpandingSectionIndicator(expanded = expanded)
                        },
                        showTopDivider = false,
                        showBottomDivider = false,
                    )
                },
                modifier = Modifier.bringIntoViewRequester(bringIntoViewRequester),
                expanded = expanded,
                onToggle = onExpandedChanged,
                content = {
                    GuestInfoContent(currentState)
                },
            )
        }
    }
}

/**
 * Lays out the expanded body around the loaded form state. Writes from the switch go directly into
 * that form, so other readers of `state.form` see them.
 */
@Composable
fun GuestInfoContent(state: GuestInfoState.Loaded) {
    val handler = LocalActionHandler.current
    val formInternalState = state.form

    Column(
        modifier = Modifier.sectionPadding(),
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
    ) {
        if (!LocalUserSession.current.isLoggedIn) {
            // Sign-in is only dispatched as Action.SignIn through the composition-local handler;
            // what happens next is decided by that handler.
            SignInPrompt(
                onClick = { handler.dispatch(Action.SignIn) },
                modifier = Modifier.fillMaxWidth().verticalScreenPadding(),
            )
        }

        GuestInfoForm(formInternalState)

        if (!LocalUserSession.current.isLoggedIn) {
            // Because this is remembered inside the signed-out branch, the dialog flag is
            // discarded and resets to false if that branch leaves composition.
            val showDialogState = remember { mutableStateOf(false) }
            var showDialog by showDialogState

            ChoiceSwitch(
                checked = formInternalState.enrollInProgram.value,
                onCheckedChange = { newValue ->
                    // Turning the switch off while a reason is required but still blank shows a dialog instead
                    if (formInternalState.enrollRequired && !newValue && formInternalState.loyaltyAccount.value.isBlank()) {
                        // Example: with enrollRequired true, the switch on and loyaltyAccount "
                        // ", switching off only raises the dialog, so enrollInProgram stays true
                        // and no validation runs.
                        showDialog = true
                    } else {
                        formInternalState.enrollInProgram.value = newValue
                        // Validating right after the write keeps the error check below in step
                        // with the new switch value.
                        formInternalState.validateField(GuestFormState.FormField.EnrollInChoicePrivileges)
                    }
                },
            ) {
                Column {
                    displayText(stringResource(GuestInfoStrings.switchLabel))
                    // Only the first error is shown, formatted into the shared validation message.
                    if (formInternalState.enrollInProgram.hasErrors()) {
                        ProvideTextStyle(
                            ChoiceTheme.typography.caption.copy(color = ChoiceTheme.colors.status.error),
                        ) {
                            displayText(
                                resourceText(
                                    CommonStrings.validationError,
                                    formInternalState.enrollInProgram.errors.first(),
                                ),
                            )
                        }
                    }
                }
            }

            if (showDialog) {
                // Both dismissing and confirming only close the dialog; the switch keeps its
                // value.
                ChoiceAlertDialog(
                    onDismissRequest = { showDialog = false },
                    confirmButton = {
                        ChoiceTertiaryButton(onClick = { showDialog = false }) {
                            displayText(stringResource(GuestInfoStrings.dialogConfirm))
                        }
                    },
                    title = { displayText(stringResource(GuestInfoStrings.dialogTitle)) },
                    text = { displayText(stringResource(GuestInfoStrings.dialogMessage)) },
                )
            }
        }
    }
}

/**
 * Stateless prompt. The caller's modifier sizes the column, while the button always fills the
 * column's width.
 */
@Composable
private fun SignInPrompt(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
    ) {
        displayText(
            stringResource(GuestInfoStrings.signInTitle),
            style = ChoiceTheme.typography.title,
        )
        displayText(stringResource(GuestInfoStrings.signInMessage))
        ChoiceTextButton(
            onClick = onClick,
            modifier = Modifier.fillMaxWidth(),
        ) {
            displayText(stringResource(GuestInfoStrings.signInButton))
        }
    }
}
