/*
 * Provides the error state's button label as a RowScope lambda, so it can be passed as a button's
 * row content; the text comes from a string resource.
 */
package favorite.hotels.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.resourceids.DestinationSpecs
import dev.icerock.moko.resources.compose.stringResource
import app.ui.text2.displayText

internal object FavoriteHotelsLoadingErrorComposables {
    val buttonLambda: @Composable RowScope.() -> Unit = { ErrorButtonContent() }
}

@Composable
private fun RowScope.ErrorButtonContent() {
    displayText(text = stringResource(DestinationSpecs.favoriteHotelsErrorAction))
}
