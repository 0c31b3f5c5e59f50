/*
 * Builds defaults for a choice alert: a clickable recovery action drawn as bold, underlined text
 * with the button role, plus a factory for its icon and text colors. The String and FormattedText
 * overloads only convert their text and delegate to the DisplayText overload, which alone applies
 * the styling.
 */
package chi.mobile.design

import androidx.compose.foundation.clickable
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText
import app.resources4.FormattedText
import widgets.actionText

internal object ChoiceAlertDefaults {
    @Composable
    fun RecoveryAction(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        textStyle: TextStyle = LocalTextStyle.current,
    ) {
        // Converts with stringText() and forwards every other argument unchanged.
        RecoveryAction(
            text = text.stringText(),
            onClick = onClick,
            modifier = modifier,
            textStyle = textStyle,
        )
    }

    /**
     * The caller's textStyle keeps its other attributes. Only weight and decoration are
     * overridden, and clickable is chained after the modifiers the caller passed.
     */
    @Composable
    fun RecoveryAction(
        text: DisplayText,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        textStyle: TextStyle = LocalTextStyle.current,
    ) {
        // Clickable text with the button role and a restyled weight and decoration.
        actionText(
            text = text,
            modifier = modifier.clickable(role = Role.Button, onClick = onClick),
            textStyle = textStyle.copy(
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline,
            ),
        )
    }

    @Composable
    fun RecoveryAction(
        text: FormattedText,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        textStyle: TextStyle = LocalTextStyle.current,
    ) {
        // Converts with resourceText() and forwards the rest unchanged.
        RecoveryAction(
            text = text.resourceText(),
            onClick = onClick,
            modifier = modifier,
            textStyle = textStyle,
        )
    }

    /**
     * With no arguments, both colors in the returned ChoiceAlertColors are Color.Unspecified.
     */
    @Composable
    fun colors(
        iconColor: Color = Color.Unspecified,
        textColor: Color = Color.Unspecified,
    ): ChoiceAlertColors = ChoiceAlertColors(
        iconColor = iconColor,
        textColor = textColor,
    )
}
