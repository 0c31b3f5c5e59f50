package chi.mobile.feature.search.results.ui.common

import androidx.compose.runtime.Composable
import chi.mobile.design.IconButtonColorScheme
import chi.mobile.design.favoriteIconButtonSmall

/**
 * Fits slots typed (Boolean, colors, onClick) and passes colors and onClick to
 * favoriteIconButtonSmall unchanged.
 */
internal object ComposableSingletonsPropertyCard {
    // The Boolean argument is not used by this button.
    val iconButton: @Composable (Boolean, IconButtonColorScheme, () -> Unit) -> Unit =
        {
                _: Boolean,
                colors: IconButtonColorScheme,
                onClick: () -> Unit ->
            favoriteIconButtonSmall(
                onClick,
                colors = colors
            )
        }
}
