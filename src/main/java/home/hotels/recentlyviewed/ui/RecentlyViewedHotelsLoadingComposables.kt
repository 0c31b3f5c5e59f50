/*
 * Supplies the card content shown while recently viewed hotels are loading. The content is exposed
 * as a composable lambda that callers pass as card content. The lambda delegates to a private
 * composable, which lays out a padded column holding a title and a message. Both texts come from
 * string resources and are styled with the app theme's typography.
 */
package home.hotels.recentlyviewed.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.Strings
import theme.AppTheme
import androidx.compose.ui.res.stringResource

object RecentlyViewedHotelsLoadingComposables {

    val cardLambda: @Composable (ColumnScope) -> Unit = { card ->
        CardContent(card)
    }

    @Composable
    private fun CardContent(card: ColumnScope) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The inner column groups the title and message with 8 dp between them, which is
            // tighter than the outer 16 dp spacing.
            androidx.compose.foundation.layout.Column(
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
                content = {
                    Text(
                        text = stringResource(Strings.recentlyViewedLoadingTitle),
                        style = AppTheme.typography.title
                    )
                    Text(
                        text = stringResource(Strings.recentlyViewedLoadingMessage),
                        style = AppTheme.typography.body
                    )
                }
            )
        }
    }
}
