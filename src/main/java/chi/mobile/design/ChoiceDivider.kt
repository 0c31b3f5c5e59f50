/*
 * Compose divider components that wrap the Material 3 horizontal and vertical dividers with this
 * theme's thickness and colors. The labelled horizontal divider puts caller content between two
 * lines that share the row's leftover width. The expanded divider stacks two thin lines on a
 * full-width band of the secondary color. The other horizontal variants all delegate to the
 * collapsed divider, which in turn calls the Material divider.
 */
package chi.mobile.design

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ia.ChoiceTheme
import app.ui.theme.DividerColors

@Composable
fun ChoiceHorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = ChoiceDividerDefaults.thickness,
    color: Color = ChoiceTheme.colorScheme.divider.primary,
    content: @Composable () -> Unit,
) {
    // Two dividers share the remaining width, with the content between them
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both lines get equal weight, so they split whatever width the content and the two gaps
        // leave. For example, if those take 100dp of a 300dp row, each line gets 100dp.
        ChoiceHorizontalCollapsedDivider(modifier = Modifier.weight(1f), thickness = thickness, color = color)
        content()
        ChoiceHorizontalCollapsedDivider(modifier = Modifier.weight(1f), thickness = thickness, color = color)
    }
}

/**
 * The `thickness` parameter sets the gap between the two lines, not their stroke width. The lines
 * themselves keep the default thickness.
 */
@Composable
fun ChoiceHorizontalExpandedDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = ChoiceDividerDefaults.padding,
    colors: DividerColors = ChoiceDividerDefaults.colors(),
) {
    // The caller's modifier is applied first, so any padding it adds sits outside the band painted
    // with `colors.secondary`.
    Column(
        modifier = modifier.then(
            Modifier
                .fillMaxWidth()
                .background(color = colors.secondary)
        ),
        verticalArrangement = Arrangement.spacedBy(thickness),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only `colors.primary` is drawn as lines. The secondary band shows through the gap
        // between them.
        ChoiceHorizontalCollapsedDivider(color = colors.primary)
        ChoiceHorizontalCollapsedDivider(color = colors.primary)
    }
}

/**
 * Every horizontal variant in this file ends up here, passing its arguments straight to the
 * Material divider.
 */
@Composable
fun ChoiceHorizontalCollapsedDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = ChoiceDividerDefaults.thickness,
    color: Color = ChoiceTheme.colorScheme.divider.primary,
) = HorizontalDivider(modifier = modifier, thickness = thickness, color = color)

/**
 * Collapsed divider that starts [indent] in from the leading edge; the sections draw it above
 * their rows.
 */
@Composable
fun horizontalCollapsedDivider(
    modifier: Modifier = Modifier,
    indent: Dp = 0.dp,
) = ChoiceHorizontalCollapsedDivider(modifier = modifier.padding(start = indent))

/**
 * Kotlin picks this overload when no trailing content lambda is given, and it draws one plain
 * line.
 */
@Composable
fun ChoiceHorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = ChoiceDividerDefaults.thickness,
    color: Color = ChoiceTheme.colorScheme.divider.primary,
) = ChoiceHorizontalCollapsedDivider(modifier = modifier, thickness = thickness, color = color)

/**
 * The default color comes from `ChoiceDividerDefaults.colors()` rather than from the theme's
 * divider scheme, as the horizontal variants use.
 */
@Composable
fun ChoiceVerticalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = ChoiceDividerDefaults.thickness,
    color: Color = ChoiceDividerDefaults.colors().primary,
) = VerticalDivider(modifier = modifier, thickness = thickness, color = color)

/**
 * [ChoiceHorizontalDivider] without content, under the name the screens' section lists call it by.
 */
@Composable
fun choiceHorizontalDivider(
    modifier: Modifier = Modifier,
    thickness: Dp = ChoiceDividerDefaults.thickness,
    color: Color = ChoiceTheme.colorScheme.divider.primary,
) = ChoiceHorizontalCollapsedDivider(modifier = modifier, thickness = thickness, color = color)
