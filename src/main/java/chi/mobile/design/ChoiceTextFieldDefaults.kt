package chi.mobile.design

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ia.ChoiceTheme

/** The label and text colours of a text field, enabled and disabled. */
class ChoiceTextFieldColors(
    val labelColor: Color,
    val disabledLabelColor: Color,
    val textColor: Color,
    val disabledTextColor: Color,
)

/** Defaults for the fields drawn like text fields, read from the theme's input colours. */
object ChoiceTextFieldDefaults {
    val colors: ChoiceTextFieldColors
        @Composable get() = ChoiceTextFieldColors(
            labelColor = ChoiceTheme.colorScheme.input.unfocused.label,
            disabledLabelColor = ChoiceTheme.colorScheme.input.disabled.label,
            textColor = ChoiceTheme.colorScheme.input.unfocused.content,
            disabledTextColor = ChoiceTheme.colorScheme.input.disabled.content,
        )
}
