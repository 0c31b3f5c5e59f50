/*
 * Shows the sign-in help flow: a top-level screen watches the model's state and shows either a
 * forgot-password form or a confirmation that a reset was requested. Form input, error state and
 * whether submit is enabled come from a FormViewModel, and submitting goes back to the model
 * through `model::submit`. Every other user action, such as returning to sign-in, closing or
 * calling support, goes to the `ActionHandler` from `LocalActionHandler`. The alerts and the
 * inline support link both call through the one shared `SUPPORT_PHONE_ACTION`. One-off effects
 * from the model are drawn at the bottom, on top of whichever screen is showing.
 */
package brimevex

import actions.Action
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceAlertBox
import chi.mobile.design.ChoiceAlertBoxDefaults
import chi.mobile.design.ChoiceAlertDefaults
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.feature.account.signin.help.BrimeVexScreenModel
import chi.mobile.feature.account.signin.help.BrimeVexScreenState
import app.ui.text2.Text
import app.ui.text2.Text as ChoiceText
import account.form.FormViewModel
import app.action.ActionHandler
import app.action.LocalActionHandler
import app.feature.feedback.ScreenEffectHandler
import modifiers.insetPadding
import modifiers.mergedSemantics
import app.design.modifier.screenPadding
import app.ui.theme.ColorTokens
import resources.painterResource
import resources.stringResource
import scaffold.ScaffoldWithOptionalTitle
import strings.SignInHelpStrings
import themeresources.ChoiceOutlinedTextField
import ia.ChoiceTheme

@Composable
internal fun BrimeVexScreen(model: BrimeVexScreenModel) {
    Box(Modifier.fillMaxSize()) {
        // `collectAsState` recomposes this function on each new state, so the shown screen
        // switches as soon as the model emits. Binding the value to `current` in the `when` lets
        // the branches smart-cast it, which the delegated `state` property cannot do.
        val state by model.state.collectAsState()
        when (val current = state) {
            is BrimeVexScreenState.ForgotPassword -> ForgotPasswordScreen(current.form, model::submit)
            is BrimeVexScreenState.PasswordResetRequested -> PasswordResetRequestedScreen()
        }
        // This Box is declared after the screen content in the outer Box, so effects draw on top
        // of the screen and sit at its bottom edge.
        Box(Modifier.align(Alignment.BottomCenter)) {
            ScreenEffectHandler(model.effects)
        }
    }
}

/**
 * Reads `errorState`, the three inputs and `isSubmitEnabled` straight from `form`, so the UI
 * reflects the form's current values on each recomposition. Pressing submit only calls `onSubmit`
 * and leaves validation and sending to the caller.
 */
@Composable
fun ForgotPasswordScreen(form: FormViewModel, onSubmit: () -> Unit) {
    // Read once here so the alert buttons, the support link and the back button all send actions
    // to the same handler.
    val handler = LocalActionHandler.current
    ScaffoldWithOptionalTitle(SignInHelpStrings.forgotPasswordTitle) {
        Column(
            modifier = Modifier.fillMaxSize()
                .insetPadding()
                .screenPadding(ChoiceTheme.spacing.medium)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
        ) {
            Text(SignInHelpStrings.forgotPasswordHeading, style = ChoiceTheme.typography.heading)
            Text(SignInHelpStrings.passwordResetInfo, style = ChoiceTheme.typography.body)
            // `AccountLocked` and `MatchNotFound` build the same error alert with different
            // strings, and both offer a call action that sends `SUPPORT_PHONE_ACTION`. `None` adds
            // nothing, so no space is kept for an alert.
            when (form.errorState) {
                FormViewModel.ErrorType.AccountLocked -> ChoiceAlertBox(Modifier.fillMaxWidth(), ChoiceAlertBoxDefaults.errorColors()) {
                    ChoiceAlert(
                        title = { Text(SignInHelpStrings.accountLockedTitle) },
                        subtitle = { Text(SignInHelpStrings.accountLockedMessage) },
                        content = { Text(SignInHelpStrings.accountLockedHint) },
                        actions = {
                            ChoiceAlertDefaults.RecoveryAction(
                                SignInHelpStrings.accountLockedCallAction,
                                onClick = { handler.handleAction(SUPPORT_PHONE_ACTION) },
                            )
                        },
                        modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
                    )
                }
                FormViewModel.ErrorType.MatchNotFound -> ChoiceAlertBox(Modifier.fillMaxWidth(), ChoiceAlertBoxDefaults.errorColors()) {
                    ChoiceAlert(
                        title = { Text(SignInHelpStrings.matchNotFoundTitle) },
                        subtitle = { Text(SignInHelpStrings.matchNotFoundMessage) },
                        content = { Text(SignInHelpStrings.matchNotFoundHint) },
                        actions = {
                            ChoiceAlertDefaults.RecoveryAction(
                                SignInHelpStrings.matchNotFoundCallAction,
                                onClick = { handler.handleAction(SUPPORT_PHONE_ACTION) },
                            )
                        },
                        modifier = Modifier.padding(ChoiceAlertBoxDefaults.contentPadding()),
                    )
                }
                FormViewModel.ErrorType.None -> Unit
            }
            // The fields sit in their own Column so they are spaced by `small`, closer together
            // than the `medium` gap used between the outer sections.
            Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small)) {
                ChoiceOutlinedTextField(
                    form.emailInput,
                    Modifier.testTag("Email"),
                    label = { Text(SignInHelpStrings.emailLabel) },
                    supportingText = { EmailSupportingText(handler) },
                    onFocus = { form.validateField(FormViewModel.FieldType.Email) },
                )
                ChoiceOutlinedTextField(
                    form.firstNameInput,
                    Modifier.testTag("FirstName"),
                    label = { Text(SignInHelpStrings.firstNameLabel) },
                    onFocus = { form.validateField(FormViewModel.FieldType.FirstName) },
                )
                ChoiceOutlinedTextField(
                    form.lastNameInput,
                    Modifier.testTag("LastName"),
                    label = { Text(SignInHelpStrings.lastNameLabel) },
                    onFocus = { form.validateField(FormViewModel.FieldType.LastName) },
                )
            }
            PrimarySystemButton(onClick = onSubmit, enabled = form.isSubmitEnabled) {
                Text(SignInHelpStrings.submitLabel)
            }
            Spacer(Modifier.weight(1f))
            // Sends `Action.SignIn` to the handler and does not use the model, so leaving this
            // screen does not submit or touch the form.
            TertiaryButton(
                onClick = { handler.handleAction(Action.SignIn) },
                modifier = Modifier.align(Alignment.CenterHorizontally),
            ) {
                Text(SignInHelpStrings.backToSignInLabel)
            }
        }
    }
}

/**
 * Builds one annotated string: the prefix, a space, the support phone number as an underlined link
 * tagged "call", then a period. Tapping the link sends `SUPPORT_PHONE_ACTION`. The handler
 * defaults to `LocalActionHandler`, but both screens here pass their own. The verbatim annotation
 * makes screen readers read the number digit by digit, with spaces in place of dashes, for example
 * "555-0100" is read as "555 0100".
 */
@OptIn(ExperimentalTextApi::class)
@Composable
fun EmailSupportingText(handler: ActionHandler = LocalActionHandler.current) {
    val text = buildAnnotatedString {
        append(stringResource(SignInHelpStrings.emailSupportPrefix))
        append(' ')
        // The displayed number comes from a string resource, while the number actually dialled
        // comes from the URI in `SUPPORT_PHONE_ACTION`. Changing one does not change the other.
        val phoneNumber = stringResource(SignInHelpStrings.supportPhoneNumber)
        val linkStyles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline))
        withLink(LinkAnnotation.Clickable("call", linkStyles) { handler.handleAction(SUPPORT_PHONE_ACTION) }) {
            // Spoken verbatim, with dashes replaced by spaces.
            withAnnotation(VerbatimTtsAnnotation(phoneNumber.replace("-", " "))) {
                append(phoneNumber)
            }
        }
        append('.')
    }
    ChoiceText(text, Modifier.mergedSemantics(true))
}

/**
 * Confirmation screen with fixed padding of 16dp on the sides, 24dp at the top and 40dp at the
 * bottom. It shows an icon with a heading, a message, the reset info text, the support link, and a
 * button that sends `Action.Close`.
 */
@Composable
fun PasswordResetRequestedScreen(handler: ActionHandler = LocalActionHandler.current) {
    ScaffoldWithOptionalTitle(SignInHelpStrings.passwordResetRequestedTitle) {
        Column(
            Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // `background` is applied before `padding`, so the circle fills the full 80dp. The
                // 20dp padding on each side leaves a 40dp square, and the icon's `fillMaxSize`
                // fills that square.
                Box(
                    Modifier.size(80.dp)
                        .background(ColorTokens.persianBlue, ChoiceTheme.shapes.circle)
                        .padding(20.dp)
                ) {
                    // `contentDescription` is null, so accessibility services skip the icon and
                    // the heading beside it carries the meaning.
                    Icon(
                        painterResource(ChoiceIcons.resetRequested),
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                    )
                }
                ChoiceText(
                    stringResource(SignInHelpStrings.passwordResetRequestedHeading),
                    style = ChoiceTheme.typography.title,
                )
            }
            ChoiceText(
                stringResource(SignInHelpStrings.passwordResetRequestedMessage),
                style = ChoiceTheme.typography.subheading,
            )
            ChoiceText(stringResource(SignInHelpStrings.passwordResetInfo), style = ChoiceTheme.typography.body)
            // This Spacer has zero size, but it still counts as a child for `spacedBy`. That puts
            // two `medium` gaps between the info text and the support link instead of one.
            Spacer(Modifier)
            EmailSupportingText(handler)
            // The weighted Spacer takes whatever height is left in the Column, which pushes the
            // close button down to the bottom.
            Spacer(Modifier.weight(1f))
            PrimarySystemButton(onClick = { handler.handleAction(Action.Close) }, modifier = Modifier.fillMaxWidth()) {
                Text(SignInHelpStrings.returnToSignInLabel)
            }
        }
    }
}

/**
 * A single `tel:` `OpenUrl` action shared by both error alerts and the support link. The handler
 * decides how the URI is opened.
 */
private val SUPPORT_PHONE_ACTION = Action.OpenUrl("tel:+15555550100")
