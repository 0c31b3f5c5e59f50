/*
 * Compose icon buttons: each one draws a box clipped to a shape, filled and given a 1.8 dp border
 * in colors picked by the enabled flag, with the content centered in an inner box of contentSize
 * and an unbounded ripple whose radius equals the button size. The overloads without size and
 * contentSize pass their arguments through unchanged to the sized ones, using the defaults or the
 * small size. The favorite variants default to favorite colors and a drawn favorite icon. The
 * labeled variant takes clicks on a column holding the icon box and the label, but draws the
 * ripple only on the icon box, through a wrapper around the caller's interaction source.
 */
package chi.mobile.design

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import chi.mobile.design.internal.OffsetInteractionSource
import icons.buildFavoriteIcon
import resources.stringResource
import theme.AppTheme

/**
 * Uses the default size and contentSize from ChoiceIconButtonDefaults.
 */
@Composable
fun ChoiceLabeledIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = ChoiceIconButtonDefaults.iconButtonColors(),
    labelColors: IconButtonLabelColors = ChoiceIconButtonDefaults.labelColors(),
    shape: Shape = ChoiceIconButtonDefaults.RoundShape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    iconContent: @Composable () -> Unit,
    labelContent: @Composable () -> Unit,
) {
    // Every argument is passed through unchanged; only size and contentSize come from the
    // defaults.
    ChoiceLabeledIconButton(
        size = ChoiceIconButtonDefaults.buttonSize,
        contentSize = ChoiceIconButtonDefaults.contentSize,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        labelColors = labelColors,
        shape = shape,
        interactionSource = interactionSource,
        iconContent = iconContent,
        labelContent = labelContent,
    )
}

@Composable
fun ChoiceLabeledIconButton(
    size: Dp,
    contentSize: DpSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = ChoiceIconButtonDefaults.iconButtonColors(),
    labelColors: IconButtonLabelColors = ChoiceIconButtonDefaults.labelColors(),
    shape: Shape = ChoiceIconButtonDefaults.RoundShape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    iconContent: @Composable () -> Unit,
    labelContent: @Composable () -> Unit,
) {
    // Holds the width in pixels of the whole column, written by onSizeChanged below, not the
    // icon's width. It starts at 0, so until the first measure the offset is minus half the button
    // size: for a 48 dp button at density 2 (96 px) it is -48 px.
    val iconWidth = remember { mutableIntStateOf(0) }
    // Example once measured: a column 120 px wide with that 96 px button gives an x offset of (120
    // - 96) / 2 = 12 px, and y stays 0.
    val density = LocalDensity.current
    // Shifts the ripple so it stays centered on the icon when the whole column is wider than it.
    val indicationOffset = Offset(
        (iconWidth.intValue - with(density) { size.roundToPx() }) / 2f,
        0f,
    )
    // Keyed on both the source and the offset, so a new wrapper is built only when the measured
    // width changes the offset or the caller passes another source, not on every recomposition.
    val offsetInteractionSource = remember(interactionSource, indicationOffset) {
        OffsetInteractionSource(interactionSource, indicationOffset)
    }

    // The column takes the click with no indication of its own, so pressing the label or the space
    // around the icon sends interactions to interactionSource, which the icon box reads through
    // the offset wrapper. mergeDescendants joins the icon and the label into one Button node for
    // accessibility.
    Column(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .semantics(mergeDescendants = true) { }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            )
            .onSizeChanged { iconWidth.intValue = it.width },
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimensions.labelSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The container color, border and ripple sit on this box, not on the column, so only the
        // icon circle shows the press while the label stays plain.
        Box(
            modifier = Modifier
                .size(size)
                .clip(shape)
                .background(colors.getContainerColor(enabled))
                .border(1.8.dp, colors.getBorderColor(enabled), shape)
                .indication(
                    offsetInteractionSource,
                    ripple(bounded = false, radius = size, color = colors.getRippleColor()),
                ),
            contentAlignment = Alignment.Center,
        ) {
            // Limits the icon to contentSize inside the button and gives it the button's content
            // color, which follows the enabled state.
            Box(
                modifier = Modifier.size(contentSize),
                contentAlignment = Alignment.Center,
                content = {
                    CompositionLocalProvider(LocalContentColor provides colors.getContentColor(enabled)) {
                        iconContent()
                    }
                }
            )
        }
        // The label takes its color from labelColors rather than colors, so it can differ from the
        // icon. It sits below the icon box, spaced by the theme's labelSpacing.
        CompositionLocalProvider(LocalContentColor provides labelColors.getContentColor(enabled), labelContent)
    }
}

@Composable
fun ChoiceFavoriteIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = ChoiceIconButtonDefaults.favoriteIconButtonColors(),
    shape: Shape = ChoiceIconButtonDefaults.RoundShape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit = { FavoriteIcon(enabled, colors) },
) {
    // Same as ChoiceIconButton except for the defaults. The default content reads the same enabled
    // flag and colors, so the drawn icon matches the container when either changes.
    ChoiceIconButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        shape = shape,
        interactionSource = interactionSource,
        content = content,
    )
}

/**
 * Uses the small button size with a fixed 14 by 15 dp content area, where the other overloads use
 * the default contentSize.
 */
@Composable
fun ChoiceFavoriteIconButtonSmall(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = ChoiceIconButtonDefaults.favoriteIconButtonColors(),
    shape: Shape = ChoiceIconButtonDefaults.RoundShape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit = { FavoriteIcon(enabled, colors) },
) = ChoiceIconButton(
    size = ChoiceIconButtonDefaults.smallButtonSize,
    contentSize = DpSize(14.dp, 15.dp),
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    colors = colors,
    shape = shape,
    interactionSource = interactionSource,
    content = content,
)

/**
 * Builds the heart from the content color and border color for the current enabled state.
 */
@Composable
private fun FavoriteIcon(
    enabled: Boolean,
    colors: IconButtonColors,
) {
    // tint is Color.Unspecified so LocalContentColor does not repaint the colors already baked
    // into the icon. The content description comes from DesignTokens through a string resource.
    Icon(
        buildFavoriteIcon(colors.getContentColor(enabled), colors.getBorderColor(enabled)),
        stringResource(DesignTokens.favoriteIconDescription),
        tint = Color.Unspecified,
    )
}

/**
 * Uses the default size and contentSize from ChoiceIconButtonDefaults.
 */
@Composable
fun ChoiceIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = ChoiceIconButtonDefaults.iconButtonColors(),
    shape: Shape = ChoiceIconButtonDefaults.RoundShape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    // Every argument is passed through unchanged; only size and contentSize come from the
    // defaults.
    ChoiceIconButton(
        size = ChoiceIconButtonDefaults.buttonSize,
        contentSize = ChoiceIconButtonDefaults.contentSize,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
        shape = shape,
        interactionSource = interactionSource,
        content = content,
    )
}

/**
 * Only the outer size shrinks here; contentSize stays at the default.
 */
@Composable
fun ChoiceIconButtonSmall(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = ChoiceIconButtonDefaults.iconButtonColors(),
    shape: Shape = ChoiceIconButtonDefaults.RoundShape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) = ChoiceIconButton(
    size = ChoiceIconButtonDefaults.smallButtonSize,
    contentSize = ChoiceIconButtonDefaults.contentSize,
    onClick = onClick,
    modifier = modifier,
    enabled = enabled,
    colors = colors,
    shape = shape,
    interactionSource = interactionSource,
    content = content,
)

/**
 * Shared implementation for every non-labeled variant above.
 */
@Composable
fun ChoiceIconButton(
    size: Dp,
    contentSize: DpSize,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: IconButtonColors = ChoiceIconButtonDefaults.iconButtonColors(),
    shape: Shape = ChoiceIconButtonDefaults.RoundShape,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable () -> Unit,
) {
    // minimumInteractiveComponentSize comes before size, so the touch target can be larger than
    // the drawn circle. clip comes before background and border so both follow the shape. When
    // enabled is false, clickable ignores clicks and every color getter gets false.
    Box(
        modifier = modifier
            .minimumInteractiveComponentSize()
            .size(size)
            .clip(shape)
            .background(colors.getContainerColor(enabled))
            .border(1.8.dp, colors.getBorderColor(enabled), shape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(bounded = false, radius = size, color = colors.getRippleColor()),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
        content = {
            Box(
                modifier = Modifier.size(contentSize),
                contentAlignment = Alignment.Center,
                content = {
                    CompositionLocalProvider(LocalContentColor provides colors.getContentColor(enabled), content)
                }
            )
        }
    )
}
