/*
 * Provides two composables that draw the theme's info icon inside an inline text placeholder, each
 * filling the placeholder's width. One draws a tinted Icon and the other an untinted Image.
 */
package pricing.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import theme.AppTheme

internal object TotalPricingSingletons {
    /**
     * Draws the icon with the theme's icon tint colour. The String argument is ignored.
     */
    val totalPricingTextLambda: @Composable (String) -> Unit = {
        Icon(
            painter = painterResource(ThemeTokens.infoIcon()),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth(),
            tint = AppTheme.colorScheme.icon.tint
        )
    }

    /**
     * Image applies no tint, so the drawable keeps its own colours.
     */
    val totalPricingIconLambda: @Composable (String) -> Unit = {
        Image(
            painter = painterResource(ThemeTokens.infoIcon()),
            contentDescription = "",
            modifier = Modifier.fillMaxWidth()
        )
    }
}
