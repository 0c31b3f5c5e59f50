/*
 * Holds one prebuilt composable lambda as a single shared instance, so callers reuse it rather
 * than build a new one each time.
 */
package property.gallery2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

import chi.mobile.design.ThemeTokens
import resources.painterResource
import resources.plainStringResource
import app.screens.ScreenRegistry
import app.ui.text2.displayText

/**
 * Content of the tertiary button in the property photos section.
 */
internal object PropertyPhotosSectionSingletons {
    /**
     * Places the label text before the icon; the null content description keeps the icon out of
     * accessibility output.
     */
    val tertiaryButtonLambda: @Composable RowScope.() -> Unit = {
        displayText(
            text = plainStringResource(ScreenRegistry.photosButtonLabel),
        )

        Icon(painter = painterResource(ThemeTokens.photosButtonIcon), contentDescription = null)
    }
}
