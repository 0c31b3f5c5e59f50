package chi.feature.base.ui

import androidx.compose.material.TextField
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AccentColor

/**
 * The Material 2 filled text field in the Choice colours (the cursor in the theme's accent),
 * showing [text] and reporting each edit through [onTextChange]; the caller keeps the text.
 */
@Composable
fun ChoiceTextField(
    text: String,
    onTextChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    placeholder: @Composable (() -> Unit)? = null,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(cursorColor = AccentColor),
) = TextField(
    value = text,
    onValueChange = onTextChange,
    modifier = modifier,
    enabled = enabled,
    placeholder = placeholder,
    singleLine = singleLine,
    maxLines = maxLines,
    colors = colors,
)
