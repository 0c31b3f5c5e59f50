/*
 * Renders an error card with a title and a row of two buttons: the primary one calls
 * onTryAgainClick and the secondary one calls onDismissClick. The composable keeps no state and
 * only forwards clicks, so the caller decides what each click does and when the card goes away.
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
import app.resourceids.DestinationSpecs
import app.ui.text2.displayText
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton
import resources.plainStringResource
import ia.ChoiceTheme

@Composable
fun FenvoFenLoadingError(
    onTryAgainClick: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ChoiceCard(modifier = modifier) {
        // The outer column pads the card by 16dp and puts 16dp between the title block and the
        // button row.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                displayText(plainStringResource(DestinationSpecs.descriptor27), style = ChoiceTheme.typography.title)
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Both buttons take weight 1f, so they split the width left after the 16dp gap
                // equally. For example, a 296dp row gives each button 140dp.
                ChoicePrimarySystemButton(
                    onClick = onTryAgainClick,
                    modifier = Modifier.weight(1f)
                ) {
                    Text(text = plainStringResource(DestinationSpecs.descriptor31))
                }

                ChoiceSecondarySystemButton(
                    onClick = onDismissClick,
                    modifier = Modifier.weight(1f)
                ) {
                    Text(text = plainStringResource(DestinationSpecs.descriptor30))
                }
            }
        }
    }
}
