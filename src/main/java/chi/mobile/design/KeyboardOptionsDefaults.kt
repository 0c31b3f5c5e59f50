package chi.mobile.design

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType

/**
 * Keyboard options of a field that takes a number (a member number, a code): the number keyboard,
 * with [imeAction] as its action key.
 */
fun KeyboardOptions.Companion.createNumberOptions(imeAction: ImeAction = ImeAction.Default): KeyboardOptions =
    KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction)
