package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

/**
 * Text styles of the app theme by role, for screens that style their text outside a ChoiceTheme
 * member call. Each getter reads the nearest enclosing theme, so it only works during composition.
 */
object TextStyles {
    /** The title line of a card or row, e.g. a hotel's name. */
    val title: TextStyle
        @Composable get() = AppTheme.typography.title
}
