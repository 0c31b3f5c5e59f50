package chi.mobile.design

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.text2.displayTextSource
import ui.displaytext.DisplayText

/**
 * A list row with its label on the left and a [ChoiceNumberPicker] on the right, for counts such
 * as adults and children; the picker keeps [value] inside [range], and [enabled] false switches
 * both of its buttons off.
 */
@Composable
fun ChoiceNumberPickerListItem(
    label: DisplayText,
    value: Int,
    range: ClosedRange<Int>,
    onValueChange: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(modifier = Modifier.weight(1f)) {
            displayTextSource(label)
        }
        ChoiceNumberPicker(
            value = value,
            onValueChange = onValueChange,
            range = range,
            enabled = enabled,
        )
    }
}
