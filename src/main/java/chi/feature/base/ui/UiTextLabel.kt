package chi.feature.base.ui

import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import text.UiText
import vu.resolve

/**
 * The string [text] stands for in the current locale, or null when there is no text (for
 * example an image with no caption, used as its content description).
 */
@Composable
fun resolveUiText(text: UiText?): String? = text?.let { resolve(it) }

/**
 * A Material text showing [text] resolved for the current locale. A null text draws nothing.
 * An unspecified [color] takes the style's color, else the content color.
 */
@Composable
fun UiTextLabel(
    text: UiText?,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontWeight: FontWeight? = null,
    style: TextStyle = LocalTextStyle.current,
) {
    val resolved = resolveUiText(text) ?: return
    Text(
        text = resolved,
        modifier = modifier,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        style = style,
    )
}
