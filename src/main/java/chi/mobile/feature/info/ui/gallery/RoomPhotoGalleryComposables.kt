/*
 * Holds row content for a full-screen control: the theme's full-screen icon, with no content
 * description, followed by the "Full Screen" text.
 */
package chi.mobile.feature.info.ui.gallery

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import chi.mobile.design.ThemeTokens
import resources.painterResource
import app.ui.text2.displayText

object RoomPhotoGalleryComposables {
// --- Controls ---

    val fullScreenButtonLambda: @Composable RowScope.() -> Unit = {
        Icon(painterResource(ThemeTokens.fullScreenIcon()), null)
        displayText("Full Screen")
    }
}
