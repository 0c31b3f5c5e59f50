/*
 * Composable slots for the hybrid screen: Progress shows a loading dialog, and Primary and
 * Secondary both use the same PaletteRegistry.softTone resource.
 */
package chi.mobile.feature.hybrid

import androidx.compose.runtime.Composable
import chi.mobile.design.ChoiceLoadingDialog
import app.banner.model.ImageSource
import app.keys.PaletteRegistry

object HybridScreenComposables {
    val Primary: @Composable () -> Unit = {
        ImageSource.resource(PaletteRegistry.softTone)
    }

    val Progress: @Composable () -> Unit = {
        ChoiceLoadingDialog()
    }

    val Secondary: @Composable () -> Unit = {
        ImageSource.resource(PaletteRegistry.softTone)
    }
}
