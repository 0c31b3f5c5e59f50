package tokens

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ia.ChoiceTheme

/** The outline of an enabled text field that does not have focus. */
val textFieldBorderColor: Color
    @Composable get() = ChoiceTheme.colorScheme.input.unfocused.outline
