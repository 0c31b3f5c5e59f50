/*
 * Builds a SwitchColors value from twenty-four colors, one thumb, track, border and icon color for
 * each of six switch states: checked, unchecked, disabled checked, disabled unchecked, error and
 * disabled error. Each parameter defaults to the matching entry of
 * DesignTheme.colorScheme.switchColors, so a caller overrides only the colors it names and every
 * other color follows the current theme.
 */
package chi.mobile.design.internal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import theme.DesignTheme
import app.ui.theme.SwitchColors

/**
 * Internal holder of switch defaults, reachable only inside this module.
 */
internal object SwitchDefaults {
    private val DefaultSpacing = 16.dp

    /**
     * Defaults are evaluated at each call, so the result reflects whatever DesignTheme.colorScheme
     * holds at that point in composition; for example, passing only errorTrackColor changes that
     * one color and keeps the other twenty-three from the theme.
     */
    @Composable
    fun colors(
        checkedThumbColor: Color = DesignTheme.colorScheme.switchColors.checked.thumb,
        checkedTrackColor: Color = DesignTheme.colorScheme.switchColors.checked.track,
        checkedBorderColor: Color = DesignTheme.colorScheme.switchColors.checked.border,
        checkedIconColor: Color = DesignTheme.colorScheme.switchColors.checked.icon,
        uncheckedThumbColor: Color = DesignTheme.colorScheme.switchColors.unchecked.thumb,
        uncheckedTrackColor: Color = DesignTheme.colorScheme.switchColors.unchecked.track,
        uncheckedBorderColor: Color = DesignTheme.colorScheme.switchColors.unchecked.border,
        uncheckedIconColor: Color = DesignTheme.colorScheme.switchColors.unchecked.icon,
        disabledCheckedThumbColor: Color =
            DesignTheme.colorScheme.switchColors.disabledChecked.thumb,
        disabledCheckedTrackColor: Color =
            DesignTheme.colorScheme.switchColors.disabledChecked.track,
        disabledCheckedBorderColor: Color =
            DesignTheme.colorScheme.switchColors.disabledChecked.border,
        disabledCheckedIconColor: Color =
            DesignTheme.colorScheme.switchColors.disabledChecked.icon,
        disabledUncheckedThumbColor: Color =
            DesignTheme.colorScheme.switchColors.disabledUnchecked.thumb,
        disabledUncheckedTrackColor: Color =
            DesignTheme.colorScheme.switchColors.disabledUnchecked.track,
        disabledUncheckedBorderColor: Color =
            DesignTheme.colorScheme.switchColors.disabledUnchecked.border,
        disabledUncheckedIconColor: Color =
            DesignTheme.colorScheme.switchColors.disabledUnchecked.icon,
        errorThumbColor: Color = DesignTheme.colorScheme.switchColors.error.thumb,
        errorTrackColor: Color = DesignTheme.colorScheme.switchColors.error.track,
        errorBorderColor: Color = DesignTheme.colorScheme.switchColors.error.border,
        errorIconColor: Color = DesignTheme.colorScheme.switchColors.error.icon,
        disabledErrorThumbColor: Color = DesignTheme.colorScheme.switchColors.disabledError.thumb,
        disabledErrorTrackColor: Color = DesignTheme.colorScheme.switchColors.disabledError.track,
        disabledErrorBorderColor: Color = DesignTheme.colorScheme.switchColors.disabledError.border,
        disabledErrorIconColor: Color = DesignTheme.colorScheme.switchColors.disabledError.icon
    ): SwitchColors {
        // Arguments are passed by position in groups of four per state, each ordered thumb, track,
        // border, icon, so this order must match the SwitchColors constructor. All twenty-four are
        // Color, so two swapped arguments still compile and only show up as wrong colors on
        // screen.
        return SwitchColors(
            checkedThumbColor, checkedTrackColor, checkedBorderColor, checkedIconColor,
            uncheckedThumbColor, uncheckedTrackColor, uncheckedBorderColor, uncheckedIconColor,
            disabledCheckedThumbColor, disabledCheckedTrackColor, disabledCheckedBorderColor, disabledCheckedIconColor,
            disabledUncheckedThumbColor, disabledUncheckedTrackColor, disabledUncheckedBorderColor, disabledUncheckedIconColor,
            errorThumbColor, errorTrackColor, errorBorderColor, errorIconColor,
            disabledErrorThumbColor, disabledErrorTrackColor, disabledErrorBorderColor, disabledErrorIconColor
        )
    }
}
