/*
 * Supplies the icon and secondary label slots for the loaded favorite-hotels state as lambdas held
 * in an object, each created once and reused.
 */
package favorite.hotels.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import app.resourceids.DestinationSpecs
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import app.ui.text2.displayText
import chi.mobile.design.ThemeTokens

internal object FavoriteHotelsLoadedComposables {
    val iconLambda: @Composable () -> Unit = { loadedIconContent() }
    val secondaryLambda: @Composable () -> Unit = { loadedSecondaryContent() }
}

@Composable
private fun loadedSecondaryContent() {
    displayText(text = stringResource(DestinationSpecs.favoriteHotelsLoadedLabel))
}

@Composable
private fun loadedIconContent() {
    // contentDescription is null, so accessibility services get no text for the icon itself.
    Icon(
        painter = painterResource(ThemeTokens.favoriteHotelsIcon),
        contentDescription = null,
    )
}
