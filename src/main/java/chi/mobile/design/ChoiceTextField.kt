package chi.mobile.design

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The Choice filled text field (Material 3), single line, with the label and text colours of
 * [ChoiceTextFieldDefaults]; [keyboardActions] runs on the keyboard's action key.
 */
@Composable
fun ChoiceTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) {
    val colors = ChoiceTextFieldDefaults.colors
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        colors = TextFieldDefaults.colors(
            focusedTextColor = colors.textColor,
            unfocusedTextColor = colors.textColor,
            disabledTextColor = colors.disabledTextColor,
            focusedLabelColor = colors.labelColor,
            unfocusedLabelColor = colors.labelColor,
            disabledLabelColor = colors.disabledLabelColor,
        ),
    )
}
