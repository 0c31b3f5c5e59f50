/*
 * Wraps a Material 3 Tab so its content is centred in a padded box that fills the tab. Colours,
 * enabled state and the interaction source pass straight through to Tab.
 */
package chi.mobile.design

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import androidx.compose.foundation.interaction.MutableInteractionSource

/**
 * color is used when selected and contentColor when unselected; since contentColor defaults to
 * color, both states look the same unless it is given.
 */
@Composable
fun ChoiceTab(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = LocalContentColor.current,
    contentColor: Color = color,
    interactionSource: MutableInteractionSource? = null,
    contentPadding: PaddingValues = ChoiceTabDefaults.contentPadding,
    content: @Composable BoxScope.() -> Unit
) = Tab(
    selected = selected,
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    selectedContentColor = color,
    unselectedContentColor = contentColor,
    interactionSource = interactionSource
) {
    // Padding comes after fillMaxSize, so it insets the content within the full tab area.
    Box(
        modifier = Modifier.fillMaxSize().padding(contentPadding),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
