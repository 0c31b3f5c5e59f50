package themeresources

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.VisualTransformation
import app.ui.text2.Text
import form.field.FormField

/**
 * An outlined text field bound to a form field: it shows and edits [value]'s text, and marks
 * itself in error while the field has errors, showing the first of them under the field unless
 * the caller gives its own [supportingText]. [onFocus] runs when the field gains focus (the forms
 * validate the field left behind), [onImeAction] when the keyboard's action key is pressed, and
 * [onValueChange] after each edit. An edit longer than [maxLength] is refused. A [clearable]
 * field shows a clear button while it has text.
 */
@Composable
fun ChoiceOutlinedTextField(
    value: FormField<String>,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    supportingText: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    clearable: Boolean = false,
    onFocus: (() -> Unit)? = null,
    keyboardActions: KeyboardActions? = null,
    onImeAction: (() -> Unit)? = null,
    onValueChange: ((String) -> Unit)? = null,
    maxLength: Int = Int.MAX_VALUE,
) {
    val errors = value.errors
    val firstError = errors.firstOrNull()
    val clearButton: @Composable (() -> Unit)? =
        if (clearable && value.value.isNotEmpty() && enabled && !readOnly) {
            {
                IconButton(onClick = {
                    value.value = ""
                    onValueChange?.invoke("")
                }) {
                    Icon(Icons.Filled.Clear, contentDescription = null)
                }
            }
        } else {
            null
        }
    OutlinedTextField(
        value = value.value,
        onValueChange = { text ->
            if (text.length <= maxLength) {
                value.value = text
                onValueChange?.invoke(text)
            }
        },
        modifier = modifier.onFocusChanged { state ->
            if (state.isFocused) onFocus?.invoke()
        },
        enabled = enabled,
        readOnly = readOnly,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon ?: clearButton,
        supportingText = supportingText
            ?: firstError?.let { error -> { Text(error) } },
        isError = errors.isNotEmpty(),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions ?: KeyboardActions(onAny = { onImeAction?.invoke() }),
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
    )
}
