/*
 * Shows the empty favorite-hotels state as a tappable ChoiceCard whose body is the shared
 * empty-state content lambda.
 */
package favorite.hotels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ChoiceCard

@Composable
fun FavoriteHotelsEmpty(
    onActionClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ChoiceCard(
        onClick = onActionClick,
        modifier = modifier,
        content = FavoriteHotelsEmptyComposables.contentLambda,
    )
}
