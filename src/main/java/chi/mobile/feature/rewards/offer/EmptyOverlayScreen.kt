/*
 * A Voyager screen whose whole content is one empty Box with a plain Modifier, so it draws
 * nothing.
 */
package chi.mobile.feature.rewards.offer

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cafe.adriel.voyager.core.screen.Screen

internal object EmptyOverlayScreen: Screen {
    @Composable
    override fun Content() {
        Box(
            modifier = Modifier,
        )
    }
}
