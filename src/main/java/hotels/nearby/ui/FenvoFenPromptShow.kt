/*
 * Shows a card holding one centered button whose press goes straight to the caller's onShowClick.
 * No state is kept here.
 */
package hotels.nearby.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoicePrimaryBookingButton
import resources.plainStringResource
import app.resourceids.DestinationSpecs

@Composable
fun FenvoFenPromptShow(
    onShowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ChoiceCard(
        modifier = modifier,
    ) {
        // The button has no width modifier, so it keeps its own width. CenterHorizontally places
        // it in the middle of the card, inset by the 16.dp padding.
        Column(
            modifier = Modifier.padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            ChoicePrimaryBookingButton(
                onClick = onShowClick,
            ) {
                Text(text = DestinationSpecs.showButtonLabel.plainStringResource())
            }
        }
    }
}
