/*
 * Renders a ChoiceCard that holds an error message and one button, and the button calls
 * onTryAgainClick. The card content is a padded column with the message text first and a row
 * containing the button below it, 16dp apart.
 */
package favorite.hotels.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resourceids.DestinationSpecs
import app.ui.text2.displayText
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import dev.icerock.moko.resources.compose.stringResource
import ia.ChoiceTheme

@Composable
fun FavoriteHotelsLoadingError(onTryAgainClick: () -> Unit, modifier: Modifier = Modifier) {
    ChoiceCard(
        modifier = modifier,
        content = {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // This inner column has its own 8dp spacing. It holds a single text, so that
                // spacing only takes effect if more lines are added.
                Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    displayText(stringResource(DestinationSpecs.loadingErrorMessage()), style = ChoiceTheme.typography.body)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // weight(1f) gives the button all of the row's spare width, because it is the
                    // row's only child.
                    PrimarySystemButton(
                        onClick = onTryAgainClick,
                        modifier = Modifier.weight(1f),
                        content = {
                            displayText("Try again")
                        }
                    )
                }
            }
        }
    )
}
