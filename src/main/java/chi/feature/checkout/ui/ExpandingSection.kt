package chi.feature.checkout.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.unit.dp

/**
 * A checkout section that shows its header and a summary while collapsed, and its content while
 * expanded.
 *
 * Tapping the header row asks for the other state through [onExpandedChanged]; the section never
 * flips [expanded] itself, so the caller decides whether the toggle is allowed (for example only
 * once the section's form is valid). The summary is hidden while the section is open, since the
 * content then shows the same details.
 */
@Composable
fun ExpandingSection(
    header: @Composable RowScope.() -> Unit,
    summary: @Composable RowScope.() -> Unit,
    modifier: Modifier = Modifier,
    expanded: Boolean = false,
    onExpandedChanged: (Boolean) -> Unit = {},
    content: @Composable () -> Unit,
) {
    Column(modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onExpandedChanged(!expanded) }
                .heightIn(min = 48.dp)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
                header()
            }
            if (!expanded) {
                summary()
            }
            // The arrow turns to point up while the section is open.
            val angle by animateFloatAsState(targetValue = if (expanded) 180f else 0f)
            Icon(
                imageVector = Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                modifier = Modifier.rotate(angle),
            )
        }
        AnimatedVisibility(visible = expanded) {
            content()
        }
    }
}
