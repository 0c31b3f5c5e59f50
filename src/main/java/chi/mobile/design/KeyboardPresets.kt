package chi.mobile.design

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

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
