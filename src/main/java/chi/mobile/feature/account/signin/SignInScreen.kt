/*
 * Renders the sign-in form as a single Voyager screen inside the shared scaffold, and dispatches
 * Close when the session is already signed in. Field values, focus reporting and checkbox values
 * come from the SignInFormState that the Koin-provided SignInScreenModel returns. The screen only
 * binds that state to text fields and checkboxes. Moving to sign-up, account help and support goes
 * straight through the action handler from LocalActionHandler rather than the model. Submission
 * goes to the model's submit, and the model's event flow is passed to ScreenEffectHandler after
 * the layout.
 */
package chi.mobile.feature.account.signin

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ButtonSize
import chi.feature.base.ui.ChoiceCheckbox
import chi.mobile.design.ChoiceHorizontalDivider
import chi.mobile.design.PrimaryButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.passwordKeyboard
import app.ui.keyboard.email
import chi.mobile.ui.user.LocalUserSession
import app.account.modules.SharedStrings
import app.model.AccountHelp
import app.model.Support
import app.model.SignUpRoute
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import app.feature.feedback.ScreenEffectHandler
import themeresources.ChoiceOutlinedTextField
import app.design.modifier.screenPadding
import app.action.LocalActionHandler
import app.keys.PaletteRegistry
import app.keys.PropertyKeys
import actions.Action
import app.mvi.ScaffoldScreen
import ui.displaytext.DisplayText
import theme.AppTheme
import app.ui.text2.Text
import app.ui.text2.displayAnnotatedText

/**
 * As a data object there is exactly one instance, so every reference to this screen is the same
 * value with value-style equality.
 */
data object SignInScreen : ScaffoldScreen() {
    override fun getTitle(): DisplayText = DisplayText.string("Sign In")

    @Composable
    override fun ScaffoldContent() {
        // The handler is read once here and captured by the link and button lambdas below, so they
        // all dispatch through the same composition-local instance.
        val dispatch = LocalActionHandler.current
        // A signed-in user has nothing to do here
        if (LocalUserSession.current.isSignedIn) {
            // Close is dispatched during composition, but the function keeps going, so the model
            // is still created and the form is still laid out in this same pass.
            dispatch.handleAction(Action.Close)
        }
        // koinScreenModel keeps the model for the screen's lifetime, so recomposition reuses the
        // same instance while formState is read again on each pass.
        val model = koinScreenModel<SignInScreenModel>()
        val state = model.formState()

        // The outer column scrolls as a whole, so the fields, checkboxes and buttons stay
        // reachable when the available height is smaller than the content.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .screenPadding()
                    .padding(top = AppTheme.spacing.large),
                verticalArrangement = Arrangement.spacedBy(24.dp),
            ) {
                Column(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Image(
                        painter = painterResource(PaletteRegistry.logo),
                        contentDescription = stringResource(PropertyKeys.logoDescription),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                    )
                    // The prompt and the sign-up link form one annotated string, so they lay out
                    // as one text; only the text appended inside withLink is underlined and
                    // clickable.
                    displayAnnotatedText(
                        text = buildAnnotatedString {
                            append(stringResource(SharedStrings.joinPrompt))
                            append(" ")
                            // The Clickable annotation handles the tap itself through
                            // linkInteractionListener instead of opening a URL, and routes to
                            // SignUpRoute via the dispatcher.
                            withLink(
                                LinkAnnotation.Clickable(
                                    tag = "join",
                                    styles = TextLinkStyles(SpanStyle(textDecoration = TextDecoration.Underline)),
                                    linkInteractionListener = {
                                        dispatch.handleOpenAppScreen(SignUpRoute)
                                    },
                                )
                            ) {
                                append(stringResource(PropertyKeys.joinLink))
                            }
                        }
                    )
                }

                // Each field takes its value holder from the form state and reports focus with its
                // own SignInField key, so the state is told which field gained focus.
                ChoiceOutlinedTextField(
                    value = state.username,
                    label = { Text(stringResource(SharedStrings.usernameLabel)) },
                    keyboardOptions = KeyboardOptions.email(),
                    onFocus = { state.onFieldFocused(SignInFormState.SignInField.Username) },
                )
                // PasswordVisualTransformation only masks what is drawn; the value held in
                // state.password is unchanged.
                ChoiceOutlinedTextField(
                    value = state.password,
                    label = { Text(stringResource(SharedStrings.passwordLabel)) },
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions.passwordKeyboard(),
                    onFocus = { state.onFieldFocused(SignInFormState.SignInField.Password) },
                )
            }

            // This checkbox reads and writes state.submitEnabled directly, with no call through
            // the model.
            ChoiceCheckbox(
                checked = state.submitEnabled.value,
                onCheckedChange = {
                    state.submitEnabled.value = it
                },
                content = { Text(stringResource(SharedStrings.rememberMeLabel)) },
            )
            // The second checkbox is composed only while canSubmit is true; hiding it does not
            // reset state.loading, which keeps its last value.
            if (state.canSubmit) {
                ChoiceCheckbox(
                    checked = state.loading.value,
                    onCheckedChange = {
                        state.loading.value = it
                    },
                    content = { Text(stringResource(SharedStrings.biometricLabel)) },
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // A function reference is passed, so no form values go from the screen to submit.
                PrimaryButton(
                    onClick = model::submit,
                    size = ButtonSize.Large,
                ) {
                    Text(stringResource(SharedStrings.signInButton))
                }
                Column(
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    ChoiceSecondarySystemButton(
                        onClick = {
                            dispatch.handleOpenAppScreen(AccountHelp)
                        },
                        modifier = Modifier,
                    ) {
                        Text(stringResource(SharedStrings.forgotPasswordButton))
                    }
                    ChoiceHorizontalDivider {
                        Text(stringResource(SharedStrings.dividerLabel))
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(stringResource(SharedStrings.helpPrompt))
                        ChoiceSecondarySystemButton(
                            onClick = {
                                dispatch.handleOpenAppScreen(Support)
                            },
                            size = ButtonSize.Compact,
                        ) {
                            Text(stringResource(SharedStrings.helpButton))
                        }
                    }
                }
            }
        }
        // The handler is composed after the whole layout and receives the flow returned by
        // events(), so actions the model emits are handled here rather than in the form code.
        ScreenEffectHandler(
            effects = model.events(),
        )
    }
}
