/*
 * Builds a centered empty-state block with a heading line, a body line and a primary button,
 * stacked vertically with the theme's content gap between them. Both texts are string resources.
 * The button's label comes from the shared lambda in ComposableSingletonsAllHotelsFiltered, and
 * onButtonClick is handed to the button unchanged.
 */
package chi.mobile.feature.search.results.ui.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import chi.mobile.feature.search.results.SearchResultsColors
import resources.plainStringResource
import app.ui.text2.displayText
import theme.AppTheme

/**
 * The caller's modifier is applied only to the outer Box, so any size or padding it sets defines
 * the area in which the column is centered.
 */
@Composable
fun AllHotelsFiltered(
    onButtonClick: () -> Unit, modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier, contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(
                AppTheme.spacing.contentGap
            ), horizontalAlignment = Alignment.CenterHorizontally
        ) {
            displayText(
                plainStringResource(SearchResultsColors.dimColor),
                style = AppTheme.typography.heading
            )
            displayText(
                plainStringResource(SearchResultsColors.linkColor),
                style = AppTheme.typography.body
            )
            PrimarySystemButton(
                onButtonClick,
                content = ComposableSingletonsAllHotelsFiltered.buttonContent
            )
        }
    }
}
