package item

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme

/**
 * One payment choice of the checkout's list: a bordered row with a radio button and the choice's
 * own content ([slot]). The caller owns the selection; a clickable card reports a tap on any part
 * of it through [onRequestSelected], a card that isn't clickable only shows its state.
 */
@Composable
fun PaymentItemCard(
    isClickable: Boolean,
    isSelected: Boolean,
    onRequestSelected: () -> Unit,
    modifier: Modifier = Modifier,
    slot: @Composable () -> Unit,
) {
    val selection = if (isClickable) {
        Modifier.selectable(selected = isSelected, role = Role.RadioButton, onClick = onRequestSelected)
    } else {
        Modifier
    }
    // The selected card's border takes the primary colour, the others the muted one.
    val borderColor = if (isSelected) {
        ChoiceTheme.colorScheme.primary.color
    } else {
        ChoiceTheme.colorScheme.disabled.color
    }
    Surface(
        modifier = modifier.fillMaxWidth().then(selection),
        color = ChoiceTheme.colorScheme.surface.color,
        border = BorderStroke(1.dp, borderColor),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = isSelected, onClick = if (isClickable) onRequestSelected else null)
            slot()
        }
    }
}
