package app.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ia.ChoiceTheme

/** The colour of a hotel's name that stands out in a list: one the guest viewed recently. */
val EmphasizedTextColor: Color
    @Composable get() = ChoiceTheme.colorScheme.text.highlight

/** The colour of any other hotel's name. */
val RegularTextColor: Color
    @Composable get() = ChoiceTheme.colorScheme.text.primary
