/*
 * Shows a centered error state: an image, a heading, a body message and a button, stacked in a
 * column in the middle of a box that takes the caller's modifier. The button only forwards its
 * click to onButtonClick, so what a retry does is decided by the caller.
 */
package chi.mobile.feature.search.results.ui.common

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
import resources.painterResource
import resources.stringResource
import androidx.compose.ui.text.style.TextAlign
import ia.ChoiceTheme

@Composable
fun ConnectionError(
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes on this outer box, so the size it gives decides where the
    // centered column lands; with no size set, the box just wraps the column.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With contentDescription set to null, accessibility services skip the image, so only
            // the texts below describe the state.
            Image(
                painter = painterResource(resource = SearchResultsTextStyles.titleStyle),
                contentDescription = null
            )

            Text(
                text = stringResource(resource = SearchResultsColors.disabledColor),
                textAlign = TextAlign.Center,
                style = ChoiceTheme.typography.heading2,
            )

            Text(
                text = stringResource(resource = SearchResultsColors.placeholderColor),
                textAlign = TextAlign.Center,
                style = ChoiceTheme.typography.body,
            )

            ChoicePrimaryBookingButton(
                onClick = onButtonClick
            ) {
                Text(text = "Try Again")
            }
        }
    }
}
