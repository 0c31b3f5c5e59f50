/*
 * Supplies the platform accessibility manager to composables through a composition local, looked
 * up via the application instance when no value is provided.
 */
package chi.feature.base.ui

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import app.resid.MainApplication

val LocalAccessibilityManager: ProvidableCompositionLocal<AccessibilityManager?> =
    compositionLocalOf { findAccessibilityManager() }

private fun findAccessibilityManager(): AccessibilityManager? {
    // Null if there is no instance or the service is not an AccessibilityManager.
    return MainApplication.getInstance()?.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
}
