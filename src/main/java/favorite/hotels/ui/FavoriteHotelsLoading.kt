/*
 * Renders a ChoiceCard with the caller's modifier and an empty content block.
 */
package favorite.hotels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceCard

@Composable
fun FavoriteHotelsLoading(modifier: Modifier = Modifier) {
    ChoiceCard(
        modifier = modifier,
        content = {
        }
    )
}
