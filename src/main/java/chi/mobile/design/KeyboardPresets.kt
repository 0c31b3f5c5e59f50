package chi.mobile.design

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * The sign-in field's keyboard: a username is an email address or a member number, so the email
 * keyboard (letters, digits and @) without autocorrect.
 */
fun KeyboardOptions.Companion.usernameKeyboard(
    imeAction: ImeAction = ImeAction.Next,
) = KeyboardOptions(
    autoCorrectEnabled = false,
    keyboardType = KeyboardType.Email,
    imeAction = imeAction,
)

/**
 * The password keyboard: no autocorrect or suggestions, and Done, as the password is the last
 * field of its form.
 */
fun KeyboardOptions.Companion.passwordKeyboard(
    imeAction: ImeAction = ImeAction.Done,
) = KeyboardOptions(
    autoCorrectEnabled = false,
    keyboardType = KeyboardType.Password,
    imeAction = imeAction,
)
