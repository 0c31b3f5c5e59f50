/*
 * Renders a stepper row: a decrement button, the current value, then an increment button, merged
 * into one accessibility node. The counter holds no state of its own. Each button reports value
 * minus or plus one through onValueChange, and the caller must pass the new value back in. A
 * button is disabled when its flag is false or when value sits at that edge of the range.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

@Composable
fun ChoiceCounter(
    value: Int,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    range: ClosedRange<Int> = CounterRangeDefaults.range,
    decrementEnabled: Boolean = true,
    incrementEnabled: Boolean = true
) {
    Row(
        modifier = modifier.semantics(mergeDescendants = true) {},
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Enabled only while value is above range.start. With the default range, value 0 disables
        // it, so it never reports -1.
        ChoiceIconButton(
            { onValueChange(value - 1) },
            enabled = decrementEnabled && value > range.start,

            colors = ChoiceIconButtonDefaults.outlinedIconButtonColors(),
            content = ChoiceCounterComposables.counterContentLambda
        )

        // Besides being shown, the number is exposed as its own description with a button role.
        Text(
            value.toString(),
            modifier = Modifier
                .sizeIn(
                    minWidth = 20.dp,
                    minHeight = 20.dp
                )
                .semantics {
                    contentDescription = value.toString()
                    role = Role.Button
                },
            textAlign = TextAlign.Center
        )

        // Enabled only while value is below endInclusive. With the default range it stops at
        // Int.MAX_VALUE, so value + 1 cannot overflow.
        ChoiceIconButton(
            { onValueChange(value + 1) },
            enabled = incrementEnabled && value < range.endInclusive,
            colors = ChoiceIconButtonDefaults.outlinedIconButtonColors(),
            content = ChoiceCounterComposables.iconContentLambda
        )
    }
}
