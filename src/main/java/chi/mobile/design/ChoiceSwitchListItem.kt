package chi.mobile.design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A list row with a switch at its end: [title] as the headline, [description] under it. The
 * whole row toggles [checked] (the switch itself takes no taps of its own), like [ChoiceSwitch].
 */
@Composable
fun ChoiceSwitchListItem(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    title: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    description: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    contentPadding: PaddingValues = ChoiceListItemDefaults.defaultContentPadding,
) {
    ChoiceListItem(
        onClick = { onCheckedChange(!checked) },
        headlineContent = title,
        modifier = modifier,
        enabled = enabled,
        trailingContent = { ChoiceSwitch(checked = checked, onCheckedChange = null, enabled = enabled) },
        supportingContent = description,
        contentPadding = contentPadding,
    )
}
