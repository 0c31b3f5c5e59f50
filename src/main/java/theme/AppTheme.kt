package theme

import androidx.compose.runtime.Composable
import ia.ChoiceTheme

/**
 * The app's theme is the Choice theme: AppTheme.colorScheme, .typography, .spacing and .shapes
 * read the values of the nearest enclosing ChoiceTheme.
 */
typealias AppTheme = ChoiceTheme

/**
 * Applies the Choice theme to [content].
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    ChoiceTheme(content = content)
}
