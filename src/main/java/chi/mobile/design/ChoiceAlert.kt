/*
 * Lays out an alert and its framed container for the design system. ChoiceAlert puts an optional
 * icon in a row beside a column that holds an optional title, subtitle, body content and actions.
 * Each slot is left out entirely when it is null. The icon and the text column each get their own
 * content color from ChoiceAlertColors. ChoiceAlertBox draws a filled, bordered surface in the
 * theme's medium shape and sets the content color for whatever is placed inside it.
 */
package chi.mobile.design

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme

@Composable
fun ChoiceAlert(
    icon: (@Composable () -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
    subtitle: (@Composable () -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
    actions: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    colors: ChoiceAlertColors = ChoiceAlertDefaults.colors()
) {
    // spacedBy only adds gaps between children that are actually placed, so with a null icon the
    // column starts flush at the leading edge. Centering vertically keeps a small icon level with
    // the middle of a taller text column.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An unspecified color keeps the inherited content color
        CompositionLocalProvider(
            LocalContentColor provides (colors.iconColor.takeIf { it != Color.Unspecified } ?: LocalContentColor.current)
        ) {
            icon?.invoke()
        }
        // This uses a separate provider from the icon's, so iconColor and contentColor can differ
        // and each can fall back to the inherited color on its own.
        CompositionLocalProvider(
            LocalContentColor provides (colors.contentColor.takeIf { it != Color.Unspecified } ?: LocalContentColor.current)
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                if (title != null) {
                    // Title and subtitle both use the heading style and differ only in this bold
                    // weight.
                    ProvideTextStyle(ChoiceTheme.typography.heading.copy(fontWeight = FontWeight.Bold)) {
                        title()
                    }
                }
                if (subtitle != null) {
                    ProvideTextStyle(ChoiceTheme.typography.heading, subtitle)
                }
                if (content != null) {
                    ProvideTextStyle(ChoiceTheme.typography.body, content)
                }
                // Actions get no text style from here, so they inherit the caller's text style but
                // still take the column's content color.
                if (actions != null) {
                    actions()
                }
            }
        }
    }
}

/**
 * Unlike ChoiceAlert, contentColor is provided as is, with no fallback when it is
 * Color.Unspecified.
 */
@Composable
fun ChoiceAlertBox(
    modifier: Modifier = Modifier,
    colors: ChoiceAlertBoxColors = ChoiceAlertBoxDefaults.defaultColors(),
    content: @Composable BoxScope.() -> Unit
) {
    // The caller's modifier comes first, so any padding it adds sits outside the background and
    // border. The background and the border share one shape, so the 1dp border follows the filled
    // area. The Box adds no inner padding.
    Box(
        modifier = modifier
            .background(colors.containerColor, ChoiceTheme.shapes.medium)
            .border(1.dp, colors.borderColor, ChoiceTheme.shapes.medium)
    ) {
        CompositionLocalProvider(LocalContentColor provides colors.contentColor) {
            content()
        }
    }
}
