/*
 * Two account deletion screens: one explains the process before a request is made, and one
 * confirms it once the request exists. AccountDeletionRequestingScreen sends the submission to
 * AccountDeletionScreenModel.submit and passes the model's events to ScreenEffectHandler.
 * AccountDeletionRequestedScreen reads the model's state and renders only for
 * AccountDeletionState.Requested. Both screens navigate by sending actions through an
 * ActionHandler: cancel sends Action.BackAction and done sends Action.Close. Each screen stacks
 * its content in one vertically scrolling column, with the buttons in the last block.
 */
package app.accountdeletion.ui

import actions.Action
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.action.ActionHandler
import app.action.LocalActionHandler
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ChoicePrimaryDestructiveButton
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton as SecondarySystemButton
import chi.mobile.feature.account.deletion.AccountDeletionScreenModel
import chi.mobile.feature.account.deletion.AccountDeletionState
import chi.mobile.feature.account.deletion.AccountDeletionTokens
import app.design.modifier.screenPadding
import app.design.modifier.screenPaddingAll
import app.feature.feedback.ScreenEffectHandler
import resources.stringResource
import scaffold.ScaffoldWithOptionalTitle
import displaytext.resourceText
import app.ui.text2.displayAnnotatedText
import app.ui.text2.displayStringResource
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import theme.AppTheme

/**
 * Confirmation screen. It recomposes whenever the model's state changes. The actionHandler default
 * is read from LocalActionHandler at the call site's composition, so callers or tests can pass
 * their own handler instead.
 */
@Composable
fun AccountDeletionRequestedScreen(
    model: AccountDeletionScreenModel,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    // Delegating with by makes each new state value trigger recomposition. Because no initial
    // value is passed, the current value is read straight from the model's state holder.
    val state by model.state.collectAsState()
    // Nothing is shown until a deletion request with an e-mail address exists
    val email = (state as? AccountDeletionState.Requested)?.email?.lowercase() ?: return

    // The actions slot is an explicit empty lambda here, while the requesting screen leaves the
    // argument at the scaffold's default.
    ScaffoldWithOptionalTitle(
        title = AccountDeletionTokens.screenTitle,
        actions = {},
    ) {
        // The scroll state is remembered, so the position survives recomposition, and the column
        // scrolls when the text is taller than the screen.
        val scrollState = rememberScrollState()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            // The title and message block gets the standard screen padding on every side.
            Column(modifier = Modifier.screenPaddingAll()) {
                displayStringResource(
                    AccountDeletionTokens.requestedTitle,
                    style = AppTheme.typography.title,
                )

                // The gap below the title is at least 24dp.
                Spacer(Modifier.heightIn(min = 24.dp))

                displayStringResource(AccountDeletionTokens.requestedMessage)
                Spacer(Modifier.heightIn(min = 8.dp))

                displayTextSource(resourceText(AccountDeletionTokens.requestedEmailNote, email))
            }

            // Keeps at least 24dp between the explanatory text and the button block.
            Spacer(Modifier.heightIn(min = 24.dp).weight(1f))

            // The button block uses screen padding with a 40dp bottom inset; medium spacing
            // applies once more than one button is placed here.
            Column(
                modifier = Modifier.screenPadding(bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            ) {
                // Done leaves the flow through onDoneClick instead of calling the model, because
                // the request has already been made.
                PrimarySystemButton(
                    onClick = { onDoneClick(actionHandler) },
                    content = {
                        displayStringResource(AccountDeletionTokens.doneButton)
                    }
                )
            }
        }
    }
}

/**
 * Pre-request screen. Unlike the confirmation screen it never reads model.state, so it renders the
 * same content whatever state the model holds.
 */
@Composable
fun AccountDeletionRequestingScreen(
    model: AccountDeletionScreenModel,
    actionHandler: ActionHandler = LocalActionHandler.current,
) {
    ScaffoldWithOptionalTitle(
        title = AccountDeletionTokens.screenTitle,
    ) {
        val scrollState = rememberScrollState()

        Column(modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
        ) {
            Column(modifier = Modifier.screenPaddingAll()) {
                // The intro paragraph sits in its own padded column, above the two divided
                // sections.
                displayStringResource(AccountDeletionTokens.introText)
            }

            Column {
                // Each section opens with a divider that carries the section heading, followed by
                // its own padded list column.
                ChoiceSectionDivider(header = {
                    displayStringResource(AccountDeletionTokens.stepsHeader)
                })

                // Small spacing separates the three numbered steps.
                Column(
                    modifier = Modifier.screenPaddingAll(),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                ) {
                    // Each row is read as one node by accessibility services
                    Row(Modifier.semantics(mergeDescendants = true) {}) {
                        // The number sits in a fixed 20dp, end-aligned cell, so "1.", "2." and
                        // "3." line up on their right edge and every step text starts at the same
                        // offset.
                        displayText(
                            "1.",
                            modifier = Modifier.width(20.dp),
                            textAlign = TextAlign.End,
                        )
                        displayStringResource(AccountDeletionTokens.stepOne)
                    }

                    // Same layout as step one, with its own merged semantics node.
                    Row(Modifier.semantics(mergeDescendants = true) {}) {
                        displayText(
                            "2.",
                            modifier = Modifier.width(20.dp),
                            textAlign = TextAlign.End,
                        )
                        displayStringResource(AccountDeletionTokens.stepTwo)
                    }

                    Row(Modifier.semantics(mergeDescendants = true) {}) {
                        displayText(
                            "3.",
                            modifier = Modifier.width(20.dp),
                            textAlign = TextAlign.End,
                        )
                        displayStringResource(AccountDeletionTokens.stepThree)
                    }
                }
            }

            // The details section repeats the structure of the steps section, using a bullet glyph
            // instead of numbers.
            Column {
                ChoiceSectionDivider(header = {
                    displayStringResource(AccountDeletionTokens.detailsHeader)
                })

                Column(
                    modifier = Modifier.screenPaddingAll(),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                ) {
                    Row(Modifier.semantics(mergeDescendants = true) {}) {
                        // The bullet cell keeps the 20dp width of the numbered list, so the detail
                        // texts line up with the step texts above. The 4dp start padding comes out
                        // of that width, and the glyph stays right-aligned.
                        displayText(
                            "\u2022",
                            modifier = Modifier.width(20.dp).padding(start = 4.dp),
                            textAlign = TextAlign.End,
                        )
                        // buildAnnotatedString is inline, so its builder runs during composition
                        // and can call the composable stringResource. The result is a bold title,
                        // a plain " - " separator and the plain description.
                        displayAnnotatedText(
                            buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(stringResource(AccountDeletionTokens.bulletOneTitle))
                                }
                                append(" - ")
                                append(stringResource(AccountDeletionTokens.bulletOneDescription))
                            }
                        )
                    }

                    // The same bold title, separator and description pattern repeats for each
                    // remaining bullet; only the token pair changes.
                    Row(Modifier.semantics(mergeDescendants = true) {}) {
                        displayText(
                            "\u2022",
                            modifier = Modifier.width(20.dp).padding(start = 4.dp),
                            textAlign = TextAlign.End,
                        )
                        displayAnnotatedText(
                            buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(stringResource(AccountDeletionTokens.bulletTwoTitle))
                                }
                                append(" - ")
                                append(stringResource(AccountDeletionTokens.bulletTwoDescription))
                            }
                        )
                    }

                    Row(Modifier.semantics(mergeDescendants = true) {}) {
                        displayText(
                            "\u2022",
                            modifier = Modifier.width(20.dp).padding(start = 4.dp),
                            textAlign = TextAlign.End,
                        )
                        displayAnnotatedText(
                            buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(stringResource(AccountDeletionTokens.bulletThreeTitle))
                                }
                                append(" - ")
                                append(stringResource(AccountDeletionTokens.bulletThreeDescription))
                            }
                        )
                    }

                    Row(Modifier.semantics(mergeDescendants = true) {}) {
                        displayText(
                            "\u2022",
                            modifier = Modifier.width(20.dp).padding(start = 4.dp),
                            textAlign = TextAlign.End,
                        )
                        displayAnnotatedText(
                            buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(stringResource(AccountDeletionTokens.bulletFourTitle))
                                }
                                append(" - ")
                                append(stringResource(AccountDeletionTokens.bulletFourDescription))
                            }
                        )
                    }

                    Row(Modifier.semantics(mergeDescendants = true) {}) {
                        displayText(
                            "\u2022",
                            modifier = Modifier.width(20.dp).padding(start = 4.dp),
                            textAlign = TextAlign.End,
                        )
                        displayAnnotatedText(
                            buildAnnotatedString {
                                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(stringResource(AccountDeletionTokens.bulletFiveTitle))
                                }
                                append(" - ")
                                append(stringResource(AccountDeletionTokens.bulletFiveDescription))
                            }
                        )
                    }
                }
            }

            // Keeps at least 24dp between the details list and the buttons.
            Spacer(Modifier.weight(1f).heightIn(min = 24.dp))

            Column(
                modifier = Modifier.screenPaddingAll(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium),
            ) {
                // The destructive button calls submit on this model instance through a bound
                // reference. What follows a submission is decided by the model and surfaces
                // through its state and events.
                ChoicePrimaryDestructiveButton(
                    onClick = model::submit,
                    content = {
                        displayStringResource(AccountDeletionTokens.submitButton)
                    }
                )

                // Cancel dismisses this screen through the action handler and does not touch the
                // model.
                SecondarySystemButton(onClick = { onCancelClick(actionHandler) },
                    content = {
                        displayStringResource(AccountDeletionTokens.cancelButton)
                    }
                )
            }
        }

        // The model's event stream is handed to ScreenEffectHandler inside the scaffold content,
        // after the scroll column, so it stays in composition for as long as the screen does. The
        // confirmation screen does not pass events anywhere.
        ScreenEffectHandler(model.events)
    }
}

/**
 * Cancel maps to Action.BackAction on the same handler the screen received, so an injected handler
 * also receives this action.
 */
private fun onCancelClick(
    actionHandler: ActionHandler,
) {
    actionHandler.handleAction(Action.BackAction)
}

/**
 * Maps the confirmation button to Action.Close: the request is sent, so the screen is left.
 */
private fun onDoneClick(
    actionHandler: ActionHandler,
) {
    actionHandler.handleAction(Action.Close)
}
