package chi.mobile.design.internal

import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults as MaterialSwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ia.ChoiceTheme

/**
 * Draws the switch itself in the theme's switch colours, with [thumbContent] inside the thumb. A
 * [readOnly] switch keeps its enabled look but does not toggle; a null [onCheckedChange] leaves
 * the toggling to an enclosing row.
 */
@Composable
internal fun Render(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier,
    thumbContent: @Composable () -> Unit,
    enabled: Boolean,
    readOnly: Boolean,
) {
    val colors = ChoiceTheme.colorScheme.switch
    Switch(
        checked = checked,
        onCheckedChange = if (readOnly) null else onCheckedChange,
        modifier = modifier,
        thumbContent = thumbContent,
        enabled = enabled,
        colors = MaterialSwitchDefaults.colors(
            checkedThumbColor = colors.checked.thumb,
            checkedTrackColor = colors.checked.track,
            checkedBorderColor = colors.checked.border,
            checkedIconColor = colors.checked.icon,
            uncheckedThumbColor = colors.unchecked.thumb,
            uncheckedTrackColor = colors.unchecked.track,
            uncheckedBorderColor = colors.unchecked.border,
            uncheckedIconColor = colors.unchecked.icon,
            disabledCheckedThumbColor = colors.disabledChecked.thumb,
            disabledCheckedTrackColor = colors.disabledChecked.track,
            disabledCheckedBorderColor = colors.disabledChecked.border,
            disabledCheckedIconColor = colors.disabledChecked.icon,
            disabledUncheckedThumbColor = colors.disabledUnchecked.thumb,
            disabledUncheckedTrackColor = colors.disabledUnchecked.track,
            disabledUncheckedBorderColor = colors.disabledUnchecked.border,
            disabledUncheckedIconColor = colors.disabledUnchecked.icon,
        ),
    )
}
