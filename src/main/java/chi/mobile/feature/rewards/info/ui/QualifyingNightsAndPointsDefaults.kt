/*
 * Builds QualifyingNightsAndPointsStyle values from theme and composition locals, so both presets
 * must be called from composable code. The presets differ only in their default arguments. Neither
 * passes captionStyle, so it always equals textStyle2.
 */
package chi.mobile.feature.rewards.info.ui

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.theme.SwatchColors
import theme.AppTheme
import androidx.compose.ui.text.TextStyle

object QualifyingNightsAndPointsDefaults {
    /**
     * The icon color follows whatever LocalContentColor the enclosing container provides, while
     * dividers use the fixed paleGray swatch.
     */
    @Composable
    fun embeddedStyle(
        textStyle1: TextStyle = AppTheme.typography.body,
        textStyle2: TextStyle = AppTheme.typography.secondary,
        infoIconColor: Color = LocalContentColor.current,
        dividerColor: Color = SwatchColors.paleGray
    ): QualifyingNightsAndPointsStyle =
        QualifyingNightsAndPointsStyle(
            textStyle1 = textStyle1,
            textStyle2 = textStyle2,
            infoIconColor = infoIconColor,
            dividerColor = dividerColor
        )

    /**
     * Every default comes from AppTheme, with the caption style as the secondary text.
     */
    @Composable
    fun standaloneStyle(
        textStyle1: TextStyle = AppTheme.typography.body,
        textStyle2: TextStyle = AppTheme.typography.caption,
        infoIconColor: Color = AppTheme.colorScheme.text.icon,
        dividerColor: Color = AppTheme.colorScheme.divider.primary
    ): QualifyingNightsAndPointsStyle =
        QualifyingNightsAndPointsStyle(
            textStyle1 = textStyle1,
            textStyle2 = textStyle2,
            infoIconColor = infoIconColor,
            dividerColor = dividerColor
        )
}
