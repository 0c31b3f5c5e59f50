package chi.mobile.design

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import app.ui.text2.Text
import resolver.resolve
import ui.displaytext.DisplayText

/**
 * A read-only [ChoiceOutlinedTextField] showing [value] under [label]; a click on it goes to
 * [onClick] (where the value is picked, e.g. a date picker) while [enabled]. With [isError]
 * [errorText] shows under the field.
 */
@Composable
fun SelectionField(
    onClick: () -> Unit,
    label: DisplayText,
    value: DisplayText,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    trailingIcon: (@Composable () -> Unit)? = null,
    isError: Boolean = false,
    errorText: DisplayText = DisplayText.NoneDisplayText,
) {
    Box(modifier = modifier) {
        ChoiceOutlinedTextField(
            value = value.resolve(),
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            label = { Text(label) },
            trailingIcon = trailingIcon,
            isError = isError,
            supportingText = if (isError) {
                { Text(errorText) }
            } else {
                null
            },
            singleLine = true,
        )
        // The field itself takes no input, so the whole of it is one click target.
        Box(
            modifier = Modifier
                .matchParentSize()
                .clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        )
    }
}
