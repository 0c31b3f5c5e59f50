package account.password.reset

import actions.Action
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import app.action.LocalActionHandler
import app.feature.feedback.ScreenEffectHandler
import app.password2.EmailFormState
import app.password2.PasswordFormState
import app.screenkey.ScreenKey
import app.ui.text2.Text
import chi.feature.base.ui.ChoicePrimaryButton
import chi.feature.base.ui.ChoiceSecondaryBookingButton
import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import scaffold.ScaffoldWithOptionalTitle
import themeresources.ChoiceOutlinedTextField

/**
 * The reset-password screen a password-reset link opens (registered for PasswordResetRoute).
 * [accountPasswordResetToken] is the link's token; the screen model exchanges it for the
 * account's email and, while the token is good, takes the new password.
 */
class ResetPasswordScreen(private val accountPasswordResetToken: String) : ScreenKey {
    @Composable
    override fun Content() {
        // The model is bound in Koin with the token as its one parameter.
        val model = koinInject<ResetPasswordViewModel> { parametersOf(accountPasswordResetToken) }
        ResetPasswordContent(model)
    }
}

@Composable
private fun ResetPasswordContent(model: ResetPasswordViewModel) {
    val state by model.state.collectAsState()
    ScaffoldWithOptionalTitle(title = ResetPasswordTexts.title) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            when (val current = state) {
                // The token is still being exchanged; the fields come with the answer.
                ResetPasswordState.Loading -> Unit
                is ResetPasswordState.LinkError -> LinkErrorContent(current.form, model)
                ResetPasswordState.NewLinkSent -> Text(ResetPasswordTexts.newLinkSent)
                is ResetPasswordState.ResetPassword -> NewPasswordContent(current.email, current.form, model)
                ResetPasswordState.ResetPasswordSuccess -> SuccessContent()
            }
        }
    }
    // Loading overlays and error dialogs come as one-off effects.
    ScreenEffectHandler(model.events)
}

/** The link's token was refused: a new link is sent to the email entered here. */
@Composable
private fun LinkErrorContent(form: EmailFormState, model: ResetPasswordViewModel) {
    Text(ResetPasswordTexts.linkExpired)
    ChoiceOutlinedTextField(
        form.email,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(ResetPasswordTexts.emailLabel) },
    )
    ChoicePrimaryButton(onClick = { model.submit() }, modifier = Modifier.fillMaxWidth()) {
        Text(ResetPasswordTexts.sendNewLink)
    }
}

/** The token is good: the new password for [email], typed twice. */
@Composable
private fun NewPasswordContent(email: String, form: PasswordFormState, model: ResetPasswordViewModel) {
    Text(email)
    ChoiceOutlinedTextField(
        form.newPassword,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(ResetPasswordTexts.newPasswordLabel) },
        visualTransformation = PasswordVisualTransformation(),
    )
    ChoiceOutlinedTextField(
        form.confirmPassword,
        modifier = Modifier.fillMaxWidth(),
        label = { Text(ResetPasswordTexts.confirmPasswordLabel) },
        visualTransformation = PasswordVisualTransformation(),
    )
    // The status is set by a failed submit: an expired link or any other failure.
    when (form.status) {
        PasswordFormState.PasswordStatus.None -> Unit
        PasswordFormState.PasswordStatus.Expired -> Text(ResetPasswordTexts.linkExpired)
        PasswordFormState.PasswordStatus.Unexpected -> Text(ResetPasswordTexts.unexpectedError)
    }
    ChoicePrimaryButton(onClick = { model.submit() }, modifier = Modifier.fillMaxWidth()) {
        Text(ResetPasswordTexts.submit)
    }
    ChoiceSecondaryBookingButton(onClick = { model.resend() }, modifier = Modifier.fillMaxWidth()) {
        Text(ResetPasswordTexts.sendNewLink)
    }
}

/** The new password is set; Done closes the screen. */
@Composable
private fun SuccessContent() {
    val actionHandler = LocalActionHandler.current
    Text(ResetPasswordTexts.success)
    ChoicePrimaryButton(onClick = { actionHandler.handleAction(Action.Close) }, modifier = Modifier.fillMaxWidth()) {
        Text(ResetPasswordTexts.done)
    }
}

/** The texts of the reset-password screen. */
private object ResetPasswordTexts {
    val title = StringResource(R.string.resetPasswordTitle)
    val linkExpired = StringResource(R.string.resetPasswordLinkExpired)
    val emailLabel = StringResource(R.string.resetPasswordEmailLabel)
    val sendNewLink = StringResource(R.string.resetPasswordSendNewLink)
    val newLinkSent = StringResource(R.string.resetPasswordNewLinkSent)
    val newPasswordLabel = StringResource(R.string.resetPasswordNewPasswordLabel)
    val confirmPasswordLabel = StringResource(R.string.resetPasswordConfirmPasswordLabel)
    val unexpectedError = StringResource(R.string.resetPasswordUnexpectedError)
    val submit = StringResource(R.string.resetPasswordSubmit)
    val success = StringResource(R.string.resetPasswordSuccess)
    val done = StringResource(R.string.resetPasswordDone)
}
