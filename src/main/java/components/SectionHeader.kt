package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The title bar of a section or card: [content] (a title row, maybe with actions) on
 * [backgroundColor], full width, in the subtitle style. An [elevated] header casts a small shadow
 * over what follows; a flat one lies in the card it heads.
 */
@Composable
fun SectionHeader(
    modifier: Modifier = Modifier,
    elevated: Boolean = true,
    backgroundColor: Color = MaterialTheme.colors.surface,
    content: @Composable () -> Unit,
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        color = backgroundColor,
        elevation = if (elevated) 2.dp else 0.dp,
    ) {
        Box(Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
            ProvideTextStyle(MaterialTheme.typography.subtitle1) {
                content()
            }
        }
    }
}
