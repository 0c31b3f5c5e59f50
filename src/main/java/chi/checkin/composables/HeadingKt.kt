/*
 * Renders a heading with an optional subheading beneath it, spaced 4dp apart. Only the main text
 * is marked as a semantic heading, so accessibility navigation can jump straight to it while the
 * subheading reads as plain body text.
 */
package chi.checkin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import app.ui.text2.displayText

import theme.AppTheme

@Composable
internal fun Heading(
    heading: String,
    subheading: String? = null,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        modifier = modifier,
    ) {
        displayText(
            text = heading,
            modifier = Modifier.semantics { heading() },
            style = AppTheme.typography.headline,
        )
        // With a null subheading the column has one child, so spacedBy adds no gap below the
        // heading.
        if (subheading != null) {
            displayText(
                text = subheading,
                style = AppTheme.typography.body,
            )
        }
    }
}
