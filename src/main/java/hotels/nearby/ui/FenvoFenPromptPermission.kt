/*
 * Shows a card with a title and message from the permission strings, then two equal-width buttons
 * that forward each press to the caller's lambdas. It keeps no state, so hiding the card or acting
 * on the choice is the caller's job.
 */
package hotels.nearby.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton as SecondarySystemButton
import resources.plainStringResource
import app.resourceids.DestinationSpecs
import theme.AppTheme

@Composable
fun FenvoFenPromptPermission(
    onEnableClick: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes to the card, not to the padded inner column.
    ChoiceCard(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Title and message sit 8.dp apart, a tighter grouping than the 16.dp that separates
            // this text block from the button row.
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    text = DestinationSpecs.permissionTitle.plainStringResource(),
                    style = AppTheme.typography.h3b,
                )
                Text(
                    text = DestinationSpecs.permissionMessage.plainStringResource(),
                    style = AppTheme.typography.body,
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Weight 1f on both buttons splits the width left after the 16.dp gap in two. In a
                // 320.dp row, each button is 152.dp wide.
                PrimarySystemButton(
                    onClick = onEnableClick,
                    modifier = Modifier.weight(1f),
                ) {
                    Text(text = DestinationSpecs.enableButtonLabel.plainStringResource())
                }
                SecondarySystemButton(
                    onClick = onDismissClick,
                    modifier = Modifier.weight(1f),
                ) {
                    Text(text = DestinationSpecs.dismiss.plainStringResource())
                }
            }
        }
    }
}
