/*
 * Sets the status bar background color and icon appearance while a composable is in composition,
 * then restores the previous values on dispose. The two public functions differ only in the
 * isAppearanceLightStatusBars value they set: true gives dark icons and false gives light icons.
 * findWindow chooses the window to change. If no window is found, neither function changes
 * anything.
 */
package chi.mobile.design.platform

import android.view.Window
import android.content.Context
import android.content.ContextWrapper
import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowCompat

/**
 * Configure the status bar content colors to be dark.
 * @param color The background color of the status bar.
 */
@Composable
fun DarkStatusBarContent(color: Color) {
    val window = findWindow()

    // Keyed on window only, so a new color alone does not re-run the effect; it is applied again
    // only when the window changes.
    DisposableEffect(window) {
        // These stay null unless a window was found, and onDispose restores only the values that
        // were captured.
        var originalStatusBarColor: Int? = null
        var originalLightStatusBars: Boolean? = null

        if (window != null) {
            originalStatusBarColor = window.statusBarColor
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            originalLightStatusBars = controller.isAppearanceLightStatusBars
            // True asks the system for dark status bar icons, meant for a light background color.
            controller.isAppearanceLightStatusBars = true
            window.statusBarColor = color.toArgb()
        }

        onDispose {
            if (window != null) {
                originalStatusBarColor?.let { window.statusBarColor = it }
                originalLightStatusBars?.let {
                    WindowCompat.getInsetsController(window, window.decorView)
                        .isAppearanceLightStatusBars = it
                }
            }
        }
    }
}

/**
 * Configure the status bar content colors to be light.
 * @param color The background color of the status bar.
 */
@Composable
fun LightStatusBarContent(color: Color) {
    val window = findWindow()

    DisposableEffect(window) {
        var originalStatusBarColor: Int? = null
        var originalLightStatusBars: Boolean? = null

        if (window != null) {
            originalStatusBarColor = window.statusBarColor
            val controller = WindowCompat.getInsetsController(window, window.decorView)
            originalLightStatusBars = controller.isAppearanceLightStatusBars
            // False asks for light status bar icons, meant for a dark background color.
            controller.isAppearanceLightStatusBars = false
            window.statusBarColor = color.toArgb()
        }

        onDispose {
            if (window != null) {
                originalStatusBarColor?.let { window.statusBarColor = it }
                originalLightStatusBars?.let {
                    WindowCompat.getInsetsController(window, window.decorView)
                        .isAppearanceLightStatusBars = it
                }
            }
        }
    }
}

/**
 * Unwraps ContextWrapper layers until it reaches an Activity; for example, a ContextThemeWrapper
 * around an activity takes one step. Returns null once the chain reaches a context that is not a
 * ContextWrapper.
 */
private fun Context.windowFromContext(): Window? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context.window
        context = context.baseContext
    }
    return null
}

@Composable
private fun findWindow(): Window? {
    val view = LocalView.current
    // Inside a dialog the view's parent provides the dialog's own window, which takes precedence
    // over the activity window.
    val dialogWindowProvider = view.parent as? DialogWindowProvider
    return dialogWindowProvider?.window ?: view.context.windowFromContext()
}
