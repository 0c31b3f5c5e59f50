/*
 * Restores an activity's requested orientation to the value saved at construction when the owning
 * Compose effect is disposed.
 */
package chi.feature.hoteldetails.gallery.ui

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult

internal class OrientationRestorer(
    private val activity: Activity,
    private val originalOrientation: Int,
) : DisposableEffectResult {
    override fun dispose() {
        activity.requestedOrientation = originalOrientation
    }
}
