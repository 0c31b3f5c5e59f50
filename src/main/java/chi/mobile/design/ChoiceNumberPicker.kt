/*
 * Draws a minus button, the current number and a plus button in one row. It keeps no state: each
 * press reports the value one step down or up through onValueChange, and the caller must pass the
 * new value back in for the number to change.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
public fun ChoiceNumberPicker(
    value: Int,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    range: ClosedRange<Int> = CounterRangeDefaults.range,
    enabled: Boolean = true,
    contentDescription: String? = null,
) {
    // Bounds are compared, not clamped. With range 0..10 and value 0, only plus is enabled. A
    // value of 12 leaves minus enabled, and pressing it reports 11.
    val canDecrement = enabled && value > range.start
    val canIncrement = enabled && value < range.endInclusive

    androidx.compose.foundation.layout.Row(
        modifier = modifier.semantics(mergeDescendants = true) {
            // Merging descendants makes the row a single accessibility node, and the description
            // is set only when one is given.
            contentDescription?.let { this.contentDescription = it }
        },
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        ChoiceIconButton(
            onClick = { onValueChange(value - 1) },
            modifier = Modifier.testTag("${contentDescription}Minus"),
            enabled = canDecrement,
            colors = ChoiceIconButtonDefaults.outlinedIconButtonColors(),
            content = ChoiceNumberPickerLambdas.primaryIcon(),
        )
        Text(
            text = value.toString(),
            modifier = Modifier.sizeIn(minWidth = 20.dp, minHeight = 20.dp),
            textAlign = TextAlign.Center,
        )
        ChoiceIconButton(
            onClick = { onValueChange(value + 1) },
            modifier = Modifier.testTag("${contentDescription}Plus"),
            enabled = canIncrement,
            colors = ChoiceIconButtonDefaults.outlinedIconButtonColors(),
            content = ChoiceNumberPickerLambdas.secondaryIcon(),
        )
    }
}
