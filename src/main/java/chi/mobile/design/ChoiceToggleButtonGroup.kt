/*
 * Lays out a row of buttons as one segmented single-choice control. The entry at selectedIndex
 * gets filled colors, the rest get outlined colors, and every button shares the same primary
 * border. Clicks never change the selection by themselves; they only report the tapped index
 * through onValueChanged, so the caller must pass the new index back as selectedIndex.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.design.modifier.conditional
import theme.AppTheme

@Composable
fun ChoiceToggleButtons(
    selectedIndex: Int,
    onValueChanged: (Int) -> Unit,
    items: List<@Composable () -> Unit>,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
) {
    // IntrinsicSize.Min height, together with fillMaxHeight on each button, makes every button as
    // tall as the tallest one.
    Row(modifier = modifier.height(IntrinsicSize.Min).selectableGroup()) {
        // Only the outer edges of the first and last buttons keep the theme's rounded corners.
        val startShape = MaterialTheme.shapes.extraLarge.copy(topEnd = CornerSize(0), bottomEnd = CornerSize(0))
        val middleShape = MaterialTheme.shapes.extraLarge.copy(all = CornerSize(0))
        val endShape = MaterialTheme.shapes.extraLarge.copy(topStart = CornerSize(0), bottomStart = CornerSize(0))
        for ((index, item) in items.withIndex()) {
            // An index outside 0..lastIndex, such as -1, leaves every button unselected.
            val selected: Boolean = index == selectedIndex
            // Index 0 is tested first, so a single item gets the start shape. With three items,
            // index 1 takes the middle shape and index 2 the end shape.
            val shape = when (index) {
                0 -> startShape
                items.lastIndex -> endShape
                else -> middleShape
            }
            val colors = if (selected) {
                ChoiceButtonDefaults.buttonColors()
            } else {
                ChoiceButtonDefaults.outlinedButtonColors()
            }
            val border = ChoiceButtonDefaults.outlinedBorder(color = AppTheme.colors.border.primary)

            ChoiceButton(
                onClick = { onValueChanged.invoke(index) },
                modifier = Modifier.conditional(!enabled) { weight(1f) }
                    .selectable(selected = selected, onClick = { onValueChanged.invoke(index) })
                    .fillMaxHeight(),
                size = MenuSize.Compact,
                shape = shape,
                colors = colors,
                border = border,
            ) {
                item()
            }
        }
    }
}
