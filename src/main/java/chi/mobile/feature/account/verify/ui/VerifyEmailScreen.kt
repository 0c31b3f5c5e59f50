/*
 * Shows an email-verification screen for one address: it gets a screen model from Koin, scoped to
 * the navigator, passing the email and the activation token type. The screen lays out an icon, a
 * headline, a message, a hint, a resend link and a full-width button. The back icon and the bottom
 * button both dispatch the same back action through the dispatcher read from the composition
 * local. Tapping the link calls resend on the screen model, and the model's results go to an
 * effect handler pinned to the bottom of the screen.
 */
package chi.mobile.feature.account.verify.ui

import app.action.LocalActionHandler as LocalActionDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceBackNavigationIcon as BackButton
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceIcons
import app.account.verify.VerifyEmailModel as VerifyEmailScreenModel
import app.ui.theme.ColorTokens.iconBackground as IconBackgroundColor
import app.ui.text2.Text as ChoiceText
import app.feature.feedback.ScreenEffectHandler
import modifiers.imeAwarePadding
import actions.Action as NavigationAction
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import org.koin.core.parameter.parametersOf
import scaffold.ScaffoldWithTitle
import ui.displaytext.DisplayText
import strings.AccountStrings
import ia.ChoiceTheme
import model.OnlineAccountTokenType2 as VerificationType

/**
 * As a data class, two instances with the same email compare equal.
 */
data class VerifyEmailScreen(
    val email: String,
) : Screen {

    @Composable
    override fun Content() {
        // requireNotNull throws IllegalArgumentException when no navigator is provided, so this
        // screen must be shown inside a Voyager Navigator.
        val navigator = requireNotNull(LocalNavigator.current)
        val actionDispatcher = LocalActionDispatcher.current
        // The model is scoped to the navigator, not to this composition, so it outlives
        // recompositions of Content. The parameters reach the Koin definition in this order: the
        // email first, then the token type.
        val screenModel = navigator.koinNavigatorScreenModel<VerifyEmailScreenModel> {
            parametersOf(email, VerificationType.ACTIVATION)
        }

        ScaffoldWithTitle(
            title = DisplayText.resource(AccountStrings.verifyEmailScreenTitle),
            navigationIcon = {
                BackButton(onClick = { actionDispatcher.dispatch(NavigationAction.BackAction) })
            },
        ) {
            // The outer Box lets the effect handler sit over the column at the bottom edge.
            Box(modifier = Modifier.fillMaxSize()) {
                Column(
                    modifier = Modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 40.dp),
                    verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // An 80dp square with 20dp of inner padding leaves a 40dp area, and the
                        // icon fills it.
                        Box(
                            modifier = Modifier
                                .size(80.dp)
                                .background(IconBackgroundColor, ChoiceTheme.shapes.large)
                                .padding(20.dp),
                        ) {
                            // A null content description marks the icon as decorative for
                            // accessibility services.
                            Icon(
                                painter = painterResource(ChoiceIcons.contactDetails),
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                            )
                        }
                        ChoiceText(
                            text = stringResource(AccountStrings.verifyEmailTitle),
                            style = ChoiceTheme.typography.headline,
                        )
                    }
                    ChoiceText(
                        text = stringResource(AccountStrings.verifyEmailMessage),
                        style = ChoiceTheme.typography.body,
                    )
                    ChoiceText(
                        text = stringResource(AccountStrings.verifyEmailHint),
                        style = ChoiceTheme.typography.bodySecondary,
                    )
                    // This empty Box is one more child of the spacedBy column, so it adds an extra
                    // medium gap before the resend link.
                    Box(modifier = Modifier)
                    ResendEmailMessage(onResendClick = { screenModel.resend() })
                    // The Box bounds the column's height, so the weighted spacer takes the
                    // leftover height and pushes the button to the bottom.
                    Spacer(modifier = Modifier.weight(1f))
                    // This closes the screen with the same back action as the top icon. Its label
                    // lambda is shared from VerifyEmailSingletons.
                    ChoicePrimarySystemButton(
                        onClick = { actionDispatcher.dispatch(NavigationAction.BackAction) },
                        modifier = Modifier.fillMaxWidth(),
                        content = VerifyEmailSingletons.ChoicePrimarySystemButtonLambda,
                    )
                }
                // The navigation-bar padding and the IME-aware padding keep anything the handler
                // shows above the system bars and the keyboard.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .navigationBarsPadding()
                        .imeAwarePadding(),
                ) {
                    ScreenEffectHandler(screenModel.results)
                }
            }
        }
    }

    // Prompt text followed by an underlined "resend" link that triggers the callback.
    @Composable
    private fun ResendEmailMessage(onResendClick: () -> Unit) {
        val text = buildAnnotatedString {
            append(stringResource(AccountStrings.resendEmailPrompt))
            append(" ")
            // Only the text appended inside withLink is clickable and underlined. The prompt and
            // the space before it stay plain.
            withLink(
                LinkAnnotation.Clickable(
                    tag = "resend",
                    styles = TextLinkStyles(style = SpanStyle(textDecoration = TextDecoration.Underline)),
                    linkInteractionListener = { onResendClick() },
                ),
            ) {
                append(stringResource(AccountStrings.resendEmailLink))
            }
        }
        ChoiceText(
            text = text,
            style = ChoiceTheme.typography.caption,
        )
    }
}
