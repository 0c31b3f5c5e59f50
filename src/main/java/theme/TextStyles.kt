package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Text styles of the Material 2 screens beyond the type scale of [ChoiceTypography].
 */
object TextStyles {
    /** The name heading a summary row (a hotel's name above its address): subtitle1, bold. */
    val title: TextStyle = ChoiceTypography.subtitle1.copy(fontWeight = FontWeight.Bold)
}
