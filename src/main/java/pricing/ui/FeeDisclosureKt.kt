/*
 * Renders a right-aligned 12sp fee disclosure resolved from a DisplayText, optionally preceded by
 * an inline info icon and underlined. The icon slot is a placeholder keyed by id, sized and drawn
 * through the inlineContent map using FeeDisclosureSingletons.
 */
package pricing.ui

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import ui.displaytext.DisplayText
import resolver.resolve

@Composable
fun FeeDisclosure(
    text: DisplayText,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    Text(
        modifier = modifier,
        text = buildAnnotatedString {
            if (enabled) {
                // Info icon followed by the underlined disclosure text
                appendInlineContent("infoIcon")
                // Keeps the icon from touching the first character of the text.
                append(' ')
                withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                    // Only the resolved text is underlined, not the icon or the space.
                    append(text.resolve())
                }
            } else {
                // Disabled, the default: plain text with no icon and no underline.
                append(text.resolve())
            }
        },
        fontSize = 12.sp,
        textAlign = TextAlign.End,
        inlineContent = FeeDisclosureSingletons.run {
            // The key must equal the id passed to appendInlineContent. The map is supplied even
            // when disabled, and then nothing uses it.
            mapOf(
                "infoIcon" to InlineTextContent(
                    Placeholder(
                        width = 12.5.sp,
                        height = 12.5.sp,
                        placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                    )
                ) { feeDisclosureLambda(it) }
            )
        }
    )
}
