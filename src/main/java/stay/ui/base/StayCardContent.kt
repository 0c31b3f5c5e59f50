/*
 * Draws a card body with one row per StayLabel (icon, title and optional subtitle), followed by a
 * single row holding one button per StayButton. Every tap is reported through resolveAction with
 * the item's StayAction. Labels whose action is null are not clickable. Spacing comes from
 * AppTheme, except the fixed 10dp gap between a label's icon and its text.
 */
package stay.ui.base

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.stay.booking.StayAction
import chi.mobile.design.ChoiceSecondarySystemButton as SecondarySystemButton
import app.ui.text2.displayTextSource
import resources.painterResource
import theme.AppTheme

@Composable
fun StayCardContent(
    labels: List<StayLabel>,
    buttons: List<StayButton>,
    modifier: Modifier = Modifier,
    resolveAction: (StayAction) -> Unit
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)) {
        // Labels are drawn in list order. If the list is empty, only the button row is drawn.
        labels.forEach { i ->
            Row(
                Modifier
                    .clickable(i.action != null) {
                        // The action is null-checked again because the lambda reads the property
                        // afresh, even though clickable is already disabled when it is null.
                        i.action?.let { resolveAction(it) }
                    }
                    // Reads the whole label row as one accessibility node
                    .semantics(mergeDescendants = true) {
                    },
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has no description, so the merged row is announced from its title and
                // subtitle text.
                Icon(painter = painterResource(i.icon), contentDescription = null)
                Column {
                    displayTextSource(i.title, style = AppTheme.typography.bodyStrong)
                    // With a null subtitle the row shows only the title.
                    i.subtitle?.let { displayTextSource(it, style = AppTheme.typography.body) }
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)) {
            buttons.forEach { button ->
                SecondarySystemButton(
                    onClick = { resolveAction(button.action) },
                    modifier = Modifier.weight(1f),
                    content = {
                        Icon(painter = painterResource(button.icon), contentDescription = null)
                        displayTextSource(button.label)
                    }
                )
            }
        }
    }
}
