package chi.mobile.design.platform

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * How the system bars are drawn over a screen.
 */
sealed interface SystemBarsAppearance

/** A dark screen behind the bars (fullscreen photos): black bars with light icons. */
data object DarkSystemBarsAppearance : SystemBarsAppearance

/** A light screen behind the bars: transparent bars with dark icons. */
data object LightSystemBarsAppearance : SystemBarsAppearance

/**
 * Applies [appearance] to the status bar while this is composed; the previous look comes back
 * when it leaves composition.
 */
@Composable
fun SystemBarsAppearance(appearance: SystemBarsAppearance) {
    when (appearance) {
        DarkSystemBarsAppearance -> LightStatusBarContent(Color.Black)
        LightSystemBarsAppearance -> DarkStatusBarContent(Color.Transparent)
    }
}
