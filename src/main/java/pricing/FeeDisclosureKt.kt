/*
 * Renders a small right-aligned fee line from a DisplayText, optionally led by an inline info
 * icon. The icon is a 13sp placeholder whose content comes from feeDisclosureContent, linked
 * through the shared "infoIcon" key.
 */
package pricing

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import pricing.FeeDisclosureComposables.feeDisclosureContent
import ui.displaytext.DisplayText
import vu.resolve

@Composable
fun FeeDisclosure(
    text: DisplayText,
    modifier: Modifier = Modifier,
    showInfoIcon: Boolean = false
) {
    
    // The map key must equal the id passed to appendInlineContent below. Sizing the placeholder in
    // sp lets the icon scale with the user's font size, matching the 12sp text.
    val inlineContent = mapOf(
        "infoIcon" to InlineTextContent(
            placeholder = Placeholder(
                width = 13.sp,
                height = 13.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            ),
            children = feeDisclosureContent
        )
    )
    
    Text(
        text = buildAnnotatedString {
            // When showInfoIcon is false the map is still passed but no placeholder is emitted, so
            // only the resolved text is shown.
            if (showInfoIcon) {
                appendInlineContent("infoIcon")
                append(' ')
            }
            append(resolve(text))
        },
        modifier = modifier,
        fontSize = 12.sp,
        textAlign = TextAlign.End,
        inlineContent = inlineContent
    )
}
