package chi.feature.base.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * An alert row: the icon, then the text beside it, inside the alert box's fill and 1dp outline
 * (the default [ChoiceAlertBoxColors] unless others are given).
 */
@Composable
fun ChoiceAlert(
    icon: @Composable () -> Unit,
    text: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    colors: ChoiceAlertBoxColors = ChoiceAlertBoxColorsFactory.create(),
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(colors.backgroundColor)
            .border(1.dp, colors.borderColor)
            .padding(10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        icon()
        text()
    }
}
