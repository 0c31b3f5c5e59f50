/*
 * Wraps the Material 3 Card in two overloads, one static and one clickable, that draw depth with
 * the given shadows through applyShadows on the modifier rather than with the card's own
 * elevation. Both pass the private NoElevation value, so pressing, focusing, hovering, dragging or
 * disabling never adds Material elevation on top of those shadows. Shape, colors and shadows
 * default to ChoiceCardDefaults.
 */
package chi.mobile.design

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import dimens.AppDimens
import androidx.compose.foundation.interaction.MutableInteractionSource
import app.design.modifier.Shadow
import app.design.modifier.applyShadows

/**
 * Non-clickable variant for cards that only show content.
 */
@Composable
fun ChoiceCard(
    modifier: Modifier = Modifier,
    shape: Shape = ChoiceCardDefaults.shape,
    colors: CardColors = ChoiceCardDefaults.cardColors(),
    border: BorderStroke? = null,
    shadows: Array<Shadow> = ChoiceCardDefaults.Shadows,
    content: @Composable ColumnScope.() -> Unit,
) {
    // NoElevation has a composable getter, so it can only be read during composition, as it is
    // here.
    val noElevation = NoElevation
    // applyShadows gets the same shape as the card, so the shadows and the card use one outline.
    Card(
        modifier = modifier.applyShadows(shadows, shape = shape),
        shape = shape,
        colors = colors,
        elevation = noElevation,
        border = border,
        content = content,
    )
}

/**
 * Clickable variant; the default interaction source is remembered so it survives recomposition,
 * and a caller can pass its own to observe presses.
 */
@Composable
fun ChoiceCard(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    shape: Shape = ChoiceCardDefaults.shape,
    colors: CardColors = ChoiceCardDefaults.cardColors(),
    border: BorderStroke? = null,
    shadows: Array<Shadow> = ChoiceCardDefaults.Shadows,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable ColumnScope.() -> Unit,
) {
    val noElevation = NoElevation

    Card(
        onClick = onClick,
        modifier = modifier.applyShadows(shadows, shape = shape),
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = noElevation,
        border = border,
        interactionSource = interactionSource,
        content = content,
    )
}

/**
 * The getter builds a new CardElevation on every read, with zero for all six states.
 */
private val NoElevation: CardElevation
    @Composable
    get() {
        val noElevationDp = AppDimens.dp(0f)
        return CardDefaults.cardElevation(
            defaultElevation = noElevationDp,
            pressedElevation = noElevationDp,
            focusedElevation = noElevationDp,
            hoveredElevation = noElevationDp,
            draggedElevation = noElevationDp,
            disabledElevation = noElevationDp,
        )
    }
