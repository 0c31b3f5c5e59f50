package chi.mobile.design.platform

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The status bar of a screen whose top is an image or a dark header drawn under it: transparent,
 * with light icons.
 */
@Composable
fun StatusBarColor() {
    LightStatusBarContent(Color.Transparent)
}

/**
 * The status bar over an expanded top bar, whose light surface reaches under it: transparent, with
 * dark icons.
 */
@Composable
fun ExpandedStatusBar() {
    DarkStatusBarContent(Color.Transparent)
}

/**
 * The status bar while the top bar is collapsed and the screen's header shows under it:
 * transparent, with light icons.
 */
@Composable
fun CollapsedStatusBar() {
    LightStatusBarContent(Color.Transparent)
}
