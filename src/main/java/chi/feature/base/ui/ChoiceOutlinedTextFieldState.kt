package chi.feature.base.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import form.field.FormField

/**
 * A [ChoiceOutlinedTextField] bound to a form field: it shows and edits the field's value, is
 * marked in error while the field has errors and shows the first of them under it. When the
 * field loses the focus it had, [onFocusChanged] runs, so the form can validate the field then.
 */
@Composable
fun ChoiceOutlinedTextFieldState(
    state: FormField<String>,
    modifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onFocusChanged: () -> Unit = {},
) {
    var hadFocus by remember { mutableStateOf(false) }
    Column(modifier) {
        ChoiceOutlinedTextField(
            value = state.value,
            onValueChange = { state.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .onFocusChanged { focus ->
                    if (focus.isFocused) {
                        hadFocus = true
                    } else if (hadFocus) {
                        hadFocus = false
                        onFocusChanged()
                    }
                },
            label = label,
            isError = state.hasErrors(),
            keyboardOptions = keyboardOptions,
        )
        state.errors.firstOrNull()?.let { ErrorText(it) }
    }
}
