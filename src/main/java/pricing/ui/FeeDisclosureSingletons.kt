/*
 * Holds the composable that draws the info icon inside FeeDisclosure's inline placeholder, tinted
 * from the theme and filling the placeholder's width.
 */
package pricing.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import theme.AppTheme

internal object FeeDisclosureSingletons {
    /**
     * The String argument is the inline content's alternate text and is ignored here.
     */
    val feeDisclosureLambda: @Composable (String) -> Unit = {
        Icon(
            modifier = Modifier.fillMaxWidth(),
            painter = painterResource(ThemeTokens.infoIcon()),
            contentDescription = "",
            tint = AppTheme.colorScheme.icon.tint
        )
    }
}
