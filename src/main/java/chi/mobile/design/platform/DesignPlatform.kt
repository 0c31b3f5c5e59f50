/*
 * Lets a composable override the hosting activity's requested orientation while it stays in
 * composition. Each function saves the activity's current requested orientation when its effect
 * starts and writes it back on dispose. Both cast LocalContext to Activity.
 */
package chi.mobile.design.platform

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Aliases of the ActivityInfo constants, usable as the orientation argument of
 * LockScreenOrientation.
 */
val landscapeOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
val portraitOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

@Composable
fun LockScreenOrientation(orientation: Int) {
    val context = LocalContext.current

    // Keyed on orientation: a new value first disposes the old effect, restoring the saved value,
    // then saves and applies again.
    DisposableEffect(orientation) {
        // Throws ClassCastException when the context is not itself an Activity.
        val activity = context as Activity
        val originalOrientation = activity.requestedOrientation

        activity.requestedOrientation = orientation

        onDispose {
            activity.requestedOrientation = originalOrientation
        }
    }
}

/**
 * Conditionally unlocks orientation for large screens.
 *
 * @param threshold The minimum smallest screen width to be considered a large screen.
 * @return This modifier, unchanged.
 */
@Composable
fun Modifier.conditionallyUnlockOrientation(threshold: Dp): Modifier {
    val context = LocalContext.current
    val windowSize = LocalConfiguration.current

    // Keyed on Unit, so it runs once on entry; later changes to threshold or configuration do not
    // re-check it. With threshold 600.dp, a smallest width of 720 selects sensor rotation, while
    // 360 leaves the orientation unchanged.
    DisposableEffect(Unit) {
        val activity = context as Activity
        val originalOrientation = activity.requestedOrientation

        if (windowSize.smallestScreenWidthDp.dp >= threshold) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        onDispose {
            activity.requestedOrientation = originalOrientation
        }
    }

    return this
}
