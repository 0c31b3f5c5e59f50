/*
 * Draws radio-button rows for a selection list: a text label or custom content beside a circular
 * indicator, all inside a full-width row that handles selection. Every public row entry point ends
 * in ChoiceRadioButtonRow. That row makes the whole width one selectable with the radio role, then
 * calls ChoiceRadioIndicator with no click handler, so a tap on the ring is handled by the row.
 * The indicator draws a ring on a Canvas, and the ring's stroke thickens when selected. The
 * content-first ChoiceRadioButton overload adds a divider after the row.
 */
package chi.mobile.design

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ripple
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/**
 * The indicator is a canvas of indicatorCanvasSize square with startPadding on every side, so it
 * measures 24dp in all.
 */
private val startPadding = 2.dp
private val radioDotSize = 12.dp
private val unselectedStrokeWidth = 2.dp
private val selectedStrokeWidth = 5.dp
private val indicatorCanvasSize = 20.dp
/**
 * Only sets the ripple: half of it, 20dp, is the radius of the unbounded ripple on a clickable
 * indicator.
 */
private val minTouchSize = 40.dp

/**
 * A text-label row that passes labelFirst, hasLabel and contentPadding through to
 * ChoiceRadioButtonRow and never adds a divider.
 */
@Composable
fun LabeledChoiceRadioButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    labelFirst: Boolean = true,
    enabled: Boolean = true,
    hasLabel: Boolean = false,
    contentPadding: PaddingValues = ChoiceRadioButtonDefaults.contentPadding,
) {
    ChoiceRadioButtonRow(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        labelFirst = labelFirst,
        enabled = enabled,
        hasLabel = hasLabel,
        contentPadding = contentPadding,
    ) {
        Text(text = label)
    }
}

/**
 * A radio row with a text label; see the content overload.
 */
@Composable
fun ChoiceRadioButton(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showDivider: Boolean = true,
) {
    // Wraps the label in Text and hands it to the content overload, so the divider rule lives in
    // one place.
    ChoiceRadioButton(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        showDivider = showDivider,
    ) {
        Text(text = label)
    }
}

/**
 * A radio row, content first and the indicator at the end, with a divider under it when
 * [showDivider].
 */
@Composable
fun ChoiceRadioButton(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showDivider: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) {
    // labelFirst, hasLabel and contentPadding are left at the row's defaults here, so content
    // comes first and the indicator sits at the end.
    ChoiceRadioButtonRow(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        content = content,
    )
    // The divider is emitted after the row rather than inside it, so it lies outside the
    // selectable area and the 48dp minimum height.
    if (showDivider) {
        ChoiceHorizontalDivider()
    }
}

/**
 * contentPadding is split: the vertical parts pad the whole row, while the start and end parts go
 * to whichever child sits at that edge.
 */
@Composable
fun ChoiceRadioButtonRow(
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    labelFirst: Boolean = true,
    enabled: Boolean = true,
    hasLabel: Boolean = false,
    contentPadding: PaddingValues = ChoiceRadioButtonDefaults.contentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    // Padding comes before heightIn, so the 48dp minimum applies inside the vertical padding; with
    // 12dp top and bottom the row is at least 72dp tall.
    val rowModifier = modifier
        .fillMaxWidth()
        .selectable(
            selected = selected,
            enabled = enabled,
            role = Role.RadioButton,
            onClick = onClick,
        )
        .padding(
            top = contentPadding.calculateTopPadding(),
            bottom = contentPadding.calculateBottomPadding(),
        )
        .heightIn(min = 48.dp)

    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the content all width left after the indicator and the 12dp spacer,
        // which pins the indicator to its edge. Start and end resolve through
        // LocalLayoutDirection, so in right-to-left layouts start is the right side.
        if (labelFirst) {
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = contentPadding.calculateStartPadding(LocalLayoutDirection.current)),
                verticalAlignment = Alignment.Top,
            ) {
                content()
            }
            Spacer(Modifier.width(12.dp))
            // A null onClick keeps the indicator from becoming a second selectable; the row's
            // selectable already takes the taps and the radio semantics.
            ChoiceRadioIndicator(
                selected = selected,
                onClick = null,
                modifier = Modifier.padding(end = contentPadding.calculateEndPadding(LocalLayoutDirection.current)),
                enabled = enabled,
                hasLabel = hasLabel,
            )
        } else {
            ChoiceRadioIndicator(
                selected = selected,
                onClick = null,
                modifier = Modifier.padding(start = contentPadding.calculateStartPadding(LocalLayoutDirection.current)),
                enabled = enabled,
                hasLabel = hasLabel,
            )
            Spacer(Modifier.width(12.dp))
            Row(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = contentPadding.calculateEndPadding(LocalLayoutDirection.current)),
                verticalAlignment = Alignment.Top,
            ) {
                content()
            }
        }
    }
}


/**
 * With a non-null onClick the ring becomes its own selectable with an unbounded ripple and is
 * grown to the minimum interactive size; with a null onClick it is a plain 24dp drawing.
 */
@Composable
fun ChoiceRadioIndicator(
    selected: Boolean,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    hasLabel: Boolean = false,
    colors: ChoiceRadioButtonColors = ChoiceRadioButtonDefaults.colors(),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    animateDpAsState(
        targetValue = if (selected) radioDotSize / 2 else 0.dp,
        animationSpec = tween(durationMillis = 100),
    )
    val radioColor = colors.radioColor(enabled, selected, false)
    val selectableModifier = if (onClick != null) {
        Modifier.selectable(
            selected = selected,
            interactionSource = interactionSource,
            indication = ripple(bounded = false, radius = minTouchSize / 2),
            enabled = enabled,
            role = Role.RadioButton,
            onClick = onClick,
        )
    } else {
        Modifier
    }
    // Order matters: the minimum size and the selectable wrap the whole touch area, then
    // wrapContentSize centres the 24dp ring inside any larger box.
    val indicatorModifier = modifier
        .then(if (onClick != null) Modifier.minimumInteractiveComponentSize() else Modifier)
        .then(selectableModifier)
        .wrapContentSize(Alignment.Center)
        .padding(startPadding)
        .size(indicatorCanvasSize)

    Canvas(
        modifier = indicatorModifier,
        onDraw = {
            val strokeWidth = if (selected) {
                // Worked radius: a selected 5dp stroke gives radius 10 - 2.5 = 7.5dp, so the ring
                // spans 5 to 10dp from the centre; the unselected 2dp stroke gives radius 9dp,
                // spanning 8 to 10dp.
                selectedStrokeWidth.toPx()
            } else {
                unselectedStrokeWidth.toPx()
            }
            // Inset by half the stroke so the ring stays inside the canvas.
            drawCircle(
                color = radioColor.value,
                radius = (indicatorCanvasSize / 2).toPx() - strokeWidth / 2,
                style = Stroke(strokeWidth),
            )
        },
    )
}
