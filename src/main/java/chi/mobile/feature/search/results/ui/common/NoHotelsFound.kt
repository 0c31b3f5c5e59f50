/*
 * Shows a centered empty-results state that names the searched location, with a button that opens
 * a new search. Unlike ConnectionError, it takes no click callback. Instead it reads the action
 * handler from the composition and sends the navigation itself, so a LocalActionHandler must be
 * provided above it. The location is resolved during composition and passed to the body string.
 */
package chi.mobile.feature.search.results.ui.common

import app.action.LocalActionHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.feature.search.results.SearchResultsColors
import chi.mobile.feature.search.results.SearchResultsTextStyles
import app.ui.text2.Text
import ui.displaytext.DisplayText
import app.model.SearchScreen
import resolver.resolve
import resources.painterResource
import resources.stringResource
import androidx.compose.ui.text.style.TextAlign
import ia.ChoiceTheme

@Composable
fun NoHotelsFound(
    location: DisplayText,
    modifier: Modifier = Modifier
) {
    // The handler is read here during composition because the button's onClick lambda runs outside
    // composition and cannot read composition locals itself.
    val actionHandler = LocalActionHandler.current

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(resource = SearchResultsTextStyles.emptyStateStyle),
                contentDescription = null
            )

            Text(
                text = stringResource(resource = SearchResultsColors.chipColor),
                textAlign = TextAlign.Center,
                style = ChoiceTheme.typography.heading2,
            )

            // The resolved location text becomes the format argument of this string resource.
            Text(
                text = stringResource(
                    resource = SearchResultsColors.footerColor,
                    location.resolve(),
                ),
                textAlign = TextAlign.Center,
                style = ChoiceTheme.typography.body,
            )

            ChoicePrimaryBookingButton(
                onClick = {
                    actionHandler.handleOpenAppScreen(SearchScreen.newSearch())
                }
            ) {
                Text(text = "Explore a Different Location")
            }
        }
    }
}
