/*
 * Supplies the loading-state content for a column slot: a title over a message, both read from
 * string resources and styled by the app theme, exposed as one reused lambda.
 */
package favorite.hotels.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resourceids.DestinationSpecs
import dev.icerock.moko.resources.compose.stringResource
import theme.AppTheme

internal object FavoriteHotelsLoadingComposables {
    val loadingLambda: @Composable ColumnScope.() -> Unit = { LoadingContent() }
}

@Composable
private fun ColumnScope.LoadingContent() {
    // Outer column insets the whole text block by 16dp on every side.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Inner column keeps the title and message 8dp apart.
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(DestinationSpecs.favoriteHotelsLoadingTitle),
                style = AppTheme.typography.title,
            )
            Text(
                text = stringResource(DestinationSpecs.favoriteHotelsLoadingMessage),
                style = AppTheme.typography.body,
            )
        }
    }
}
