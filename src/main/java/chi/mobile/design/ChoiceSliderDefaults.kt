/*
 * Provides the slider's size constants and a pill-shaped value label that draws in accent colors
 * when enabled and in disabled colors otherwise.
 */
package chi.mobile.design

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme

object ChoiceSliderDefaults {

    val smallSize = 36.dp

    val largeSize = 60.dp

    /** The smallest size of a [Label]. */
    val labelWidth = largeSize

    /**
     * Equals smallSize, 36 dp, matching the label's minimum height, just as labelWidth matches its
     * 60 dp minimum width.
     */
    val labelHeight = smallSize

    @Composable
    fun Label(
        text: String,
        enabled: Boolean = true,
    ) {
        // Both branches share one layout and differ only in background and text color; the minimum
        // size includes the 16 dp and 8 dp padding, leaving at least 28 by 20 dp for the text, and
        // longer text widens the box.
        if (enabled) {
            Box(
                modifier = Modifier
                    .defaultMinSize(minWidth = largeSize, minHeight = smallSize)
                    .background(
                        color = ChoiceTheme.colorScheme.accent.base,
                        shape = RoundedCornerShape(100),
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = text,
                    color = ChoiceTheme.colorScheme.accent.onBase,
                )
            }
        } else {
            Box(
                modifier = Modifier
                    .defaultMinSize(minWidth = largeSize, minHeight = smallSize)
                    .background(
                        color = ChoiceTheme.colorScheme.disabled.outline,
                        shape = RoundedCornerShape(100),
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = text,
                    color = ChoiceTheme.colorScheme.disabled.base,
                )
            }
        }
    }
}
