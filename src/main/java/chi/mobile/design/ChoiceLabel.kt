/*
 * Lays out a label and its value side by side in one row with a 4 dp gap, the label drawn bold
 * with a 20 sp line height.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.text2.displayTextSource
import ui.displaytext.DisplayText

@Composable
fun ChoiceLabel(
    label: DisplayText,
    value: DisplayText,
    modifier: Modifier = Modifier,
    maxLines: Int = Int.MAX_VALUE,
    overflow: TextOverflow = TextOverflow.Clip,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Only the label gets maxLines and overflow; the value uses displayTextSource defaults, so
        // a caller's line limit never cuts the value short.
        displayTextSource(
            text = label,
            fontWeight = FontWeight.Bold,
            lineHeight = 20.sp,
            overflow = overflow,
            maxLines = maxLines,
        )
        displayTextSource(
            text = value,
        )
    }
}
