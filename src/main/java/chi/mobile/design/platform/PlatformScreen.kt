package chi.mobile.design.platform

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp

/** The screen's size in dp, as the current configuration gives it. */
data class PlatformScreenSize(val width: Int, val height: Int)

/**
 * The current screen, read like a composition local (`PlatformScreen.current`): it follows the
 * configuration, so a rotation gives the new size.
 */
object PlatformScreen {
    val current: PlatformScreenSize
        @Composable
        @ReadOnlyComposable
        get() = LocalConfiguration.current.let { PlatformScreenSize(it.screenWidthDp, it.screenHeightDp) }
}

/**
 * Fills the width up to [maxWidth] and centres the content beyond it, so a screen laid out for a
 * phone keeps its width on a tablet.
 */
fun Modifier.constrainWidth(maxWidth: Dp): Modifier =
    this.fillMaxWidth()
        .wrapContentWidth(Alignment.CenterHorizontally)
        .widthIn(max = maxWidth)
        .fillMaxWidth()
