/*
 * Reports the screen size from the current Configuration, converted to dp. The result is
 * remembered against density and configuration, so a new WindowSize is created only when one of
 * them changes.
 */
package chi.mobile.design.platform

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class WindowSize(val width: Dp, val height: Dp)

@Composable
fun getWindowSize(): WindowSize {
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    return remember(density, configuration) {
        WindowSize(
            width = configuration.screenWidthDp.dp,
            height = configuration.screenHeightDp.dp
        )
    }
}
