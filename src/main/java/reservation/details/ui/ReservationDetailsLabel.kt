/*
 * Renders a label and value as one system label: the label resource in the theme's label style,
 * then a resolved space, then the value in the default style.
 */
package reservation.details.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import resources.plainStringResource
import resolver.resolve
import app.resources4.FormattedText
import ia.ChoiceTheme
import ui.displaytext.DisplayText
import ui.text.SystemLabel

@Composable
fun ReservationDetailsLabel(label: FormattedText, value: String) {
    SystemLabel(
        buildAnnotatedString {
            withStyle(ChoiceTheme.typography.labelStyle.toSpanStyle()) {
                append(plainStringResource(label))
            }
            append(DisplayText.space.resolve())
            append(value)
        },
    )
}
