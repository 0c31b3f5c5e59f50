/*
 * Shows a card with a title over a row of two equal-width buttons and passes each press straight
 * to the caller's lambdas. It keeps no state, so what "try again" or "dismiss" does is up to the
 * caller.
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
import app.ui.text2.displayText
import resources.plainStringResource
import app.resourceids.DestinationSpecs
import theme.AppTheme

@Composable
fun FenvoFenEmpty(
    onTryAgainClick: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied to the outer card only, so outside sizing or placement
    // never changes the inner 16.dp padding or spacing.
    ChoiceCard(
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                displayText(
                    text = DestinationSpecs.emptyTitle.plainStringResource(),
                    style = AppTheme.typography.h3b,
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Each button gets weight 1f, so the two split the width left after the 16.dp gap
                // evenly. In a 300.dp row, each is (300 − 16) / 2 = 142.dp wide.
                PrimarySystemButton(
                    onClick = onTryAgainClick,
                    modifier = Modifier.weight(1f),
                ) {
                    Text(text = DestinationSpecs.tryAgain.plainStringResource())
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
