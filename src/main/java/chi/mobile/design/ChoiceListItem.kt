package chi.mobile.design

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme

/**
 * A list row of the design system: an optional leading slot, the headline with an optional
 * supporting line under it, and an optional trailing slot. With [onClick] the whole row is
 * clickable while [enabled]; a [selected] row takes the primary container colour, and a disabled
 * row draws its content in the disabled colour.
 */
@Composable
fun ChoiceListItem(
    onClick: (() -> Unit)? = null,
    headlineContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    selected: Boolean = false,
    enabled: Boolean = true,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    supportingContent: (@Composable () -> Unit)? = null,
    contentPadding: PaddingValues = ChoiceListItemDefaults.defaultContentPadding,
) {
    val colors = ChoiceTheme.colorScheme
    val isSelected = selected
    val background = if (selected) colors.primary.containerColor else Color.Transparent
    val contentColor = when {
        !enabled -> colors.disabled.onColor
        selected -> colors.primary.onContainerColor
        else -> LocalContentColor.current
    }
    val clickModifier = if (onClick != null) {
        Modifier.clickable(enabled = enabled, role = Role.Button, onClick = onClick)
    } else {
        Modifier
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics { this.selected = isSelected }
            .background(background)
            .then(clickModifier)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        CompositionLocalProvider(LocalContentColor provides contentColor) {
            leadingContent?.invoke()
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                ProvideTextStyle(ChoiceTheme.typography.body, headlineContent)
                supportingContent?.let { ProvideTextStyle(ChoiceTheme.typography.label2, it) }
            }
            trailingContent?.invoke()
        }
    }
}
