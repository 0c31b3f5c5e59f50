package chi.mobile.design

import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.SelectableChipColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.isSpecified

/**
 * A filter chip: a pill that can be tapped and shown as selected. [label] is the chip's content.
 */
@Composable
fun SelectableChip(
    selected: Boolean,
    onClick: () -> Unit,
    label: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SelectableChipColors = SelectableChipDefaults.colors(),
) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = label,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
    )
}

object SelectableChipDefaults {
    /**
     * The theme's filter chip colors; a specified [backgroundColor] replaces the unselected
     * chip's container color.
     */
    @Composable
    fun colors(backgroundColor: Color = Color.Unspecified): SelectableChipColors =
        if (backgroundColor.isSpecified) {
            FilterChipDefaults.filterChipColors(containerColor = backgroundColor)
        } else {
            FilterChipDefaults.filterChipColors()
        }
}
