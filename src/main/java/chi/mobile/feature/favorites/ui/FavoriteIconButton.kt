package chi.mobile.feature.favorites.ui

import chi.mobile.design.IconButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import chi.mobile.design.ChoiceFavoriteIconButton

/**
 * The heart button a [FavoriteIndicator] hands its state to: colors already tell a favorite from
 * the outlined heart, and isFavorite is exposed as the button's selected state.
 */
@Composable
fun FavoriteIconButton(
    isFavorite: Boolean,
    colors: IconButtonColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ChoiceFavoriteIconButton(
        onClick = onClick,
        modifier = modifier.semantics { selected = isFavorite },
        colors = colors,
    )
}
