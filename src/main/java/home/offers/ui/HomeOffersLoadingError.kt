/*
 * Shows a card telling the user that offers failed to load, with a title from string resources and
 * two equal-width buttons. The buttons pass clicks straight to onTryAgainClick and onDismissClick,
 * and their labels come from HomeOffersLoadingErrorSingletons. The caller's modifier applies only
 * to the outer card.
 */
package home.offers.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton
import app.resourceids.DestinationSpecs
import resources.plainStringResource
import app.ui.text2.displayText
import theme.AppTheme

@Composable
fun HomeOffersLoadingError(
    onTryAgainClick: () -> Unit,
    onDismissClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    ChoiceCard(modifier = modifier) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // This inner group has its own 8 dp spacing, but it currently holds only the title.
            Column(
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                displayText(
                    plainStringResource(DestinationSpecs.offersLoadingErrorTitle),
                    style = AppTheme.typography.title
                )
            }
            // Both buttons take weight(1f), so they split the row width equally after the 16 dp
            // gap.
            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                ChoicePrimarySystemButton(
                    onClick = onTryAgainClick,
                    modifier = Modifier.weight(1f),
                    content = HomeOffersLoadingErrorSingletons.primaryButtonLambda
                )

                ChoiceSecondarySystemButton(
                    onClick = onDismissClick,
                    modifier = Modifier.weight(1f),
                    content = HomeOffersLoadingErrorSingletons.secondaryButtonLambda
                )
            }
        }
    }
}
