/*
 * Stores one composable lambda that draws the small favorite icon button. It passes the colors and
 * click handler it receives straight to that button and keeps no state of its own, so each call
 * depends only on its arguments.
 */
package chi.mobile.feature.search.results.ui.common

import androidx.compose.runtime.Composable
import chi.mobile.design.IconButtonColors
import chi.mobile.design.ChoiceFavoriteIconButtonSmall

internal object ComposableSingletonsPropertyCard {
    // The Boolean argument is not used by this button.
    val iconButton: @Composable (Boolean, IconButtonColors, () -> Unit) -> Unit =
        {
                _: Boolean,
                colors: IconButtonColors,
                onClick: () -> Unit ->
            ChoiceFavoriteIconButtonSmall(
                onClick,
                colors = colors
            )
        }
}
