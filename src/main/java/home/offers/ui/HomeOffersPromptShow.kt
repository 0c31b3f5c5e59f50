/*
 * Draws the prompt shown while offers are Hidden. It is a card holding a horizontally centred
 * column with 16dp padding and one primary button, labelled with the DestinationSpecs.descriptor07
 * string.
 */
package home.offers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoicePrimarySystemButton
import app.resourceids.DestinationSpecs
import resources.plainStringResource

@Composable
internal fun HomeOffersPromptShow(
    onShowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier, which HomeOffers already pads horizontally by 16dp, styles the card,
    // and the inner padding sits on the column.
    ChoiceCard(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A click calls onShowClick directly, and HomeOffers supplies refreshOffers here.
                ChoicePrimarySystemButton(
                    onClick = onShowClick,
                    content = {
                        Text(
                            text = plainStringResource(DestinationSpecs.descriptor07),
                        )
                    },
                )
            }
        },
    )
}
