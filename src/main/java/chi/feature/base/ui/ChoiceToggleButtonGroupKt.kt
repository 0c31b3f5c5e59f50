/*
 * Draws a row of joined toggle buttons where at most one index shows as selected, and reports each
 * tap to the caller by its index. The caller owns selectedIndex and must pass the new value back
 * for the highlight to move. Each button's label is its item's toString(). The row has
 * selection-group semantics and each button has selectable semantics, so accessibility services
 * treat them as one set of choices.
 */
package chi.feature.base.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ChoiceToggleButtonGroup(
    selectedIndex: Int,
    onValueChanged: (Int) -> Unit,
    items: List<Any>,
    modifier: Modifier = Modifier,
    weighted: Boolean = false
) {
    val shape = MaterialTheme.shapes.small.copy(
        topEnd = CornerSize(0),
        bottomEnd = CornerSize(0)
    )
    val middleShape = MaterialTheme.shapes.small.copy(
        CornerSize(0)
    )
    val endShape = MaterialTheme.shapes.small.copy(
        topStart = CornerSize(0),
        bottomStart = CornerSize(0)
    )

    // A minimum intrinsic height plus fillMaxHeight on each button gives every button the height
    // of the tallest label.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .selectableGroup(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        items.forEachIndexed { index, item ->
            val isSelected = index == selectedIndex
            // Only the outer ends keep rounded corners. Index 0 is checked first, so a one-item
            // list gets the start-rounded shape with square end corners.
            val itemShape = when (index) {
                0 -> shape
                items.lastIndex -> endShape
                else -> middleShape
            }
            // The selected button uses filled colours and the others use outlined colours; a
            // selectedIndex outside 0..lastIndex leaves every button outlined.
            val buttonColors =
                if (isSelected)
                    ButtonDefaults.buttonColors()
                else
                    ButtonDefaults.outlinedButtonColors()

            Button(
                onClick = { onValueChanged(index) },
                modifier = Modifier
                    .conditional(!weighted) { weight(1f) }
                    .selectable(
                        selected = isSelected,
                        onClick = { onValueChanged(index) }
                    )
                    .fillMaxHeight(),
                shape = itemShape,
                border = BorderStroke(1.dp, MaterialTheme.colors.onSurface),
                colors = buttonColors,
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp)
            ) {
                Text(text = item.toString())
            }
        }
    }
}
