/*
 * Adds preset KeyboardOptions factories for common form fields. Each sets a keyboard type and
 * takes an IME action that defaults to Next.
 */
package app.ui.keyboard

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

fun KeyboardOptions.Companion.creditCard(
    imeAction: ImeAction = ImeAction.Next,
) = KeyboardOptions(
    keyboardType = KeyboardType.Number,
    imeAction = imeAction,
)

/**
 * Autocorrect is turned off so addresses are not altered while typing.
 */
fun KeyboardOptions.Companion.email(
    imeAction: ImeAction = ImeAction.Next,
) = KeyboardOptions(
    autoCorrectEnabled = false,
    keyboardType = KeyboardType.Email,
    imeAction = imeAction,
)

/**
 * Capitalises the first letter of each word.
 */
fun KeyboardOptions.Companion.name(
    imeAction: ImeAction = ImeAction.Next,
) = KeyboardOptions(
    capitalization = KeyboardCapitalization.Words,
    keyboardType = KeyboardType.Text,
    imeAction = imeAction,
)

fun KeyboardOptions.Companion.phone(
    imeAction: ImeAction = ImeAction.Next,
) = KeyboardOptions(
    keyboardType = KeyboardType.Phone,
    imeAction = imeAction,
)
