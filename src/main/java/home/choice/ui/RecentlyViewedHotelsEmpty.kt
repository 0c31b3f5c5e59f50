/*
 * Renders the empty state as a card that holds a message above a full-width booking-style button.
 * Both texts come from resource ids. Clicks go to onActionClick, so the caller decides what the
 * button does.
 */
package home.choice.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resourceids.DestinationSpecs
import app.ui.text2.displayText
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoicePrimaryBookingButton
import resources.plainStringResource
import theme.AppTheme

@Composable
fun RecentlyViewedHotelsEmpty(
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ChoiceCard(
        modifier = modifier,
    ) {
        // The 16dp padding insets everything from the card edge, and the 16dp spacing separates
        // the message block from the button row.
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The 8dp spacing applies only between children, so with a single text it adds no
            // space.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                displayText(
                    text = plainStringResource(DestinationSpecs.recentlyViewedEmptyText),
                    style = AppTheme.typography.body,
                )
            }
            // The button's fillMaxWidth takes the largest width the padded column passes to this
            // row, so the button spans the card's inner width.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                ChoicePrimaryBookingButton(
                    content = {
                        displayText(
                            text = plainStringResource(DestinationSpecs.searchActionLabel),
                        )
                    },
                    onClick = onActionClick,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
