/*
 * Provides composable lambdas stored as object values for the upscale property content. There are
 * two neutral-tinted icons with localized descriptions and a favorite toggle button driven by
 * caller-supplied state, colors and click handler.
 */
package chi.mobile.feature.property.base

import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chi.mobile.design.IconButtonColors
import chi.mobile.design.ThemeTokens
import chi.mobile.design.ChoiceFavoriteIconButton
import resources.painterResource
import app.resources4.FormattedText
import resources.plainStringResource
import strings.Strings
import theme.AppTheme

internal object PropertyScreenUpscaleContentLambdas {
    /**
     * This is created once as an object property, so each access returns the same lambda instance.
     */
    val secondIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(ThemeTokens.SecondPainter),
            contentDescription = FormattedText(Strings.secondIconDescription).plainStringResource(),
            tint = AppTheme.colorScheme.neutral.color,
        )
    }
    /**
     * The toggleable modifier reports isFavorite as on/off state for accessibility. Any value
     * change is routed to onClick without the new value, so the caller owns flipping the favorite
     * state.
     */
    val selectableLambda: @Composable (Boolean, IconButtonColors, () -> Unit) -> Unit = { isFavorite, colors, onClick ->
        ChoiceFavoriteIconButton(
            onClick = onClick,
            modifier = Modifier.toggleable(value = isFavorite, onValueChange = { onClick() }),
            colors = colors,
        )
    }
    val firstIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(ThemeTokens.Painter),
            contentDescription = FormattedText(Strings.firstIconDescription).plainStringResource(),
            tint = AppTheme.colorScheme.neutral.color,
        )
    }
}
