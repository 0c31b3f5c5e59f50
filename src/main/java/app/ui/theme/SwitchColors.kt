/*
 * Holds the colour sets for each switch state: checked, unchecked, both disabled states and two
 * error states. A switch can be built from six SwitchColorSet values or from twenty-four single
 * colours grouped by state.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

data class SwitchColors(
    val checked: SwitchColorSet,
    val unchecked: SwitchColorSet,
    val disabledChecked: SwitchColorSet,
    val disabledUnchecked: SwitchColorSet,
    val errorChecked: SwitchColorSet,
    val errorUnchecked: SwitchColorSet,
) {
    // The fifth and sixth sets under the names the switch defaults read them by, in the same
    // order: the error state, then the error state of a disabled switch.
    val error: SwitchColorSet get() = errorChecked
    val disabledError: SwitchColorSet get() = errorUnchecked

    /**
     * The four colours of each state arrive as thumb, track, border and icon, but SwitchColorSet
     * takes icon, track, thumb and border, so each group is reordered here. For example,
     * checkedThumb becomes the thumb of the checked set, not its icon. The border passed here
     * replaces the Transparent default.
     */
    constructor(
        checkedThumb: Color, checkedTrack: Color, checkedBorder: Color, checkedIcon: Color,
        uncheckedThumb: Color, uncheckedTrack: Color, uncheckedBorder: Color, uncheckedIcon: Color,
        disabledCheckedThumb: Color, disabledCheckedTrack: Color, disabledCheckedBorder: Color, disabledCheckedIcon: Color,
        disabledUncheckedThumb: Color, disabledUncheckedTrack: Color, disabledUncheckedBorder: Color, disabledUncheckedIcon: Color,
        errorThumb: Color, errorTrack: Color, errorBorder: Color, errorIcon: Color,
        disabledErrorThumb: Color, disabledErrorTrack: Color, disabledErrorBorder: Color, disabledErrorIcon: Color,
    ) : this(
        SwitchColorSet(checkedIcon, checkedTrack, checkedThumb, checkedBorder),
        SwitchColorSet(uncheckedIcon, uncheckedTrack, uncheckedThumb, uncheckedBorder),
        SwitchColorSet(disabledCheckedIcon, disabledCheckedTrack, disabledCheckedThumb, disabledCheckedBorder),
        SwitchColorSet(disabledUncheckedIcon, disabledUncheckedTrack, disabledUncheckedThumb, disabledUncheckedBorder),
        SwitchColorSet(errorIcon, errorTrack, errorThumb, errorBorder),
        SwitchColorSet(disabledErrorIcon, disabledErrorTrack, disabledErrorThumb, disabledErrorBorder),
    )
}
