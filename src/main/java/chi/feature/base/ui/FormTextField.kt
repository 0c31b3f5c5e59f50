package chi.feature.base.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.input.ImeAction
import theme.AccentColor
import theme.BorderColor
import theme.LabelColor

/**
 * A one-line form field of the Material 2 screens, in the Choice outlined-field colours, whose
 * [label] is drawn in [labelTextStyle]. The keyboard shows a Done action; pressing it submits the
 * field: [onSubmit] gets the label and the text typed so far (empty when nothing was typed).
 */
@Composable
fun FormTextField(
    label: String,
    labelTextStyle: SpanStyle,
    modifier: Modifier = Modifier,
    onSubmit: (label: String, value: String) -> Unit,
) {
    // Kept across configuration changes, so a rotation does not clear what was typed.
    var value by rememberSaveable { mutableStateOf("") }
    OutlinedTextField(
        value = value,
        onValueChange = { value = it },
        modifier = modifier.fillMaxWidth(),
        label = { Text(AnnotatedString(label, labelTextStyle)) },
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { onSubmit(label, value) }),
        singleLine = true,
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = BorderColor,
            unfocusedBorderColor = BorderColor,
            focusedLabelColor = LabelColor,
            cursorColor = AccentColor,
        ),
    )
}
