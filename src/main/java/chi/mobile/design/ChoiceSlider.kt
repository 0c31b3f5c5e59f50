/*
 * Wraps the internal Material sliders in the app theme and adds variants that float value labels
 * above the thumbs. ChoiceSlider and ChoiceRangeSlider build a colour set from AppTheme and pass
 * 20dp circular thumbs and gapless tracks to MaterialSlider and MaterialRangeSlider. The labelled
 * variants read the available width from BoxWithConstraints, turn each value into a 0..1 fraction
 * with calculateFraction, and shift each label horizontally by that fraction. Label sizes are only
 * known after layout: onSizeChanged writes them into remembered state, and the next recomposition
 * corrects the offsets. The range variant switches to one merged label when the two labels would
 * collide, and shows a placeholder slider when valueRange is empty.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package chi.mobile.design

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.coerceIn
import androidx.compose.ui.unit.dp
import chi.mobile.design.internal.MaterialRangeSlider
import chi.mobile.design.internal.MaterialSlider
import chi.mobile.design.internal.MaterialSliderDefaults
import chi.mobile.design.internal.SliderThumbStyle
import theme.AppTheme

/**
 * Places one label above a single slider. The thumb centre travels from thumbWidth/2 to maxWidth -
 * thumbWidth/2, so the track width excludes one thumb width. With maxWidth 300dp, a 40dp label and
 * fraction 0.5, the offset is (20-40)/2 + 280*0.5 = 130dp. That centres the label at 150dp, over
 * the thumb, and it is clamped to 0..260dp. The label lambda receives the raw value, not the
 * coerced one.
 */
@Composable
public fun ChoiceLabeledSlider(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)? = null,
    label: @Composable (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    steps: Int = 0,
    thumb: SliderThumbStyle? = null,
) {
    BoxWithConstraints(modifier = modifier) {
        val maxWidth = maxWidth
        // Clamping keeps an out-of-range value from pushing the label past the track ends.
        val coercedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
        val fraction =
            calculateFraction(valueRange.start, valueRange.endInclusive, coercedValue)

        Column(modifier = Modifier) {
            // Starts at zero, so on the first frame the label is placed as if it had no width;
            // onSizeChanged then stores the real size and triggers a corrected placement.
            var labelSize by remember { mutableStateOf(IntSize.Zero) }
            // Must match the 20dp thumb drawn by ChoiceSlider, or the label drifts away from the
            // thumb centre as the value changes.
            val thumbWidth = 20.dp
            val trackPadding = 0.dp
            val trackWidth = maxWidth - (trackPadding * 2 + thumbWidth)

            // Removes the label from the accessibility tree, so assistive services see only the
            // slider's own semantics.
            Box(modifier = Modifier.clearAndSetSemantics {}) {
                with(LocalDensity.current) {
                    // Centre the label above the thumb while keeping it inside the available width
                    val labelOffset =
                        ((thumbWidth - labelSize.width.toDp()) / 2 + trackWidth * fraction + trackPadding)
                            .coerceIn(trackPadding, maxWidth - trackPadding - labelSize.width.toDp())
                    // The minimum width keeps the label box at least as wide as the thumb, so
                    // short labels still centre over it.
                    Box(
                        modifier = Modifier
                            .widthIn(min = thumbWidth)
                            .onSizeChanged { labelSize = it }
                            .offset(x = labelOffset, y = 0.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        label(value)
                    }
                }
            }
            // Receives the unclamped value, and the caller's modifier stays on the outer
            // BoxWithConstraints.
            ChoiceSlider(
                value = value,
                valueRange = valueRange,
                onValueChange = onValueChange,
                onValueChangeFinished = onValueChangeFinished,
                modifier = Modifier,
                enabled = enabled,
                steps = steps,
                thumb = thumb
            )
        }
    }
}

@Composable
public fun ChoiceRangeSlider(
    value: ClosedFloatingPointRange<Float>,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    steps: Int = 0,
    startThumb: SliderThumbStyle? = null,
    endThumb: SliderThumbStyle? = null,
) {
    // Differs from ChoiceSlider only in the inactive track colours, which use neutral.secondary
    // instead of neutral.primary.
    val colors = MaterialSliderDefaults.colors(
        thumbColor = AppTheme.colors.accent.primary,
        activeTrackColor = AppTheme.colors.accent.primary,
        inactiveTrackColor = AppTheme.colors.neutral.secondary,
        disabledThumbColor = AppTheme.colors.neutral.disabled,
        disabledActiveTrackColor = AppTheme.colors.neutral.disabled,
        disabledInactiveTrackColor = AppTheme.colors.neutral.secondary,
    )
    // Both thumbs are drawn as the same 20dp circle, and the thumb colour switches to
    // neutral.disabled when enabled is false. The caller's styles are forwarded separately as
    // startThumbStyle and endThumbStyle.
    MaterialRangeSlider(
        value = value,
        onValueChange = onValueChange,
        valueRange = valueRange,
        modifier = modifier,
        enabled = enabled,
        steps = steps,
        colors = colors,
        startThumb = {
            Box(modifier = Modifier.size(20.dp).background(colors.thumbColor(enabled), CircleShape))
        },
        endThumb = {
            Box(modifier = Modifier.size(20.dp).background(colors.thumbColor(enabled), CircleShape))
        },
        track = {
            MaterialSliderDefaults.RangeTrack(
                rangeSliderState = it,
                enabled = enabled,
                colors = colors,
                drawStopIndicator = null,
                thumbTrackGapSize = 0.dp,
            )
        },
        startThumbStyle = startThumb,
        endThumbStyle = endThumb,
    )
}

@Composable
public fun ChoiceSlider(
    value: Float,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    steps: Int = 0,
    thumb: SliderThumbStyle? = null,
) {
    // The disabled inactive track keeps the enabled inactive colour, so only the thumb and the
    // active part grey out.
    val colors = MaterialSliderDefaults.colors(
        thumbColor = AppTheme.colors.accent.primary,
        activeTrackColor = AppTheme.colors.accent.primary,
        inactiveTrackColor = AppTheme.colors.neutral.primary,
        disabledThumbColor = AppTheme.colors.neutral.disabled,
        disabledActiveTrackColor = AppTheme.colors.neutral.disabled,
        disabledInactiveTrackColor = AppTheme.colors.neutral.primary,
    )
    // The thumb is a 20dp circle whose colour follows enabled through colors.thumbColor. The track
    // has no gap around the thumb and an empty stop indicator.
    MaterialSlider(
        value = value,
        onValueChange = onValueChange,
        valueRange = valueRange,
        modifier = modifier,
        enabled = enabled,
        steps = steps,
        onValueChangeFinished = onValueChangeFinished,
        colors = colors,
        thumb = {
            Box(modifier = Modifier.size(20.dp).background(colors.thumbColor(enabled), CircleShape))
        },
        track = {
            MaterialSliderDefaults.Track(
                sliderState = it,
                enabled = enabled,
                colors = colors,
                drawStopIndicator = {},
                thumbTrackGapSize = 0.dp,
            )
        },
        thumbStyle = thumb,
    )
}

/**
 * Returns 0 for a zero-width range to avoid dividing by zero, and otherwise clamps the result. For
 * example, a=10, b=20, pos=15 gives 0.5, and pos=25 gives 1.
 */
private fun calculateFraction(a: Float, b: Float, pos: Float) =
    if (b - a == 0f) 0f else ((pos - a) / (b - a)).coerceIn(0f, 1f)

/**
 * Places start and end labels over the two thumbs of a range slider, or one merged label when they
 * overlap. The caller's modifier applies to the outer box only, not to the slider.
 */
@Composable
public fun ChoiceLabeledRangeSlider(
    value: ClosedFloatingPointRange<Float>,
    valueRange: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    startLabel: @Composable (Float) -> Unit,
    endLabel: @Composable (Float) -> Unit,
    mergedLabel: @Composable (Float, Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    steps: Int = 0,
    startThumb: SliderThumbStyle? = null,
    endThumb: SliderThumbStyle? = null,
) {
    BoxWithConstraints(modifier = modifier) {
        val maxWidth = maxWidth
        // Both ends are clamped separately, so a value partly outside valueRange still yields
        // fractions in 0..1.
        val start = value.start.coerceIn(valueRange.start, valueRange.endInclusive)
        val end = value.endInclusive.coerceIn(valueRange.start, valueRange.endInclusive)
        val startFraction = calculateFraction(valueRange.start, valueRange.endInclusive, start)
        val endFraction = calculateFraction(valueRange.start, valueRange.endInclusive, end)

        Column(modifier = Modifier) {
            Box {
                with(LocalDensity.current) {
                    // Sizes start from ChoiceSliderDefaults instead of zero, so the first frame's
                    // overlap test uses a plausible label width.
                    val initialLabelSize = IntSize(
                        ChoiceSliderDefaults.labelWidth.roundToPx(),
                        ChoiceSliderDefaults.labelHeight.roundToPx()
                    )
                    var startLabelSize by remember { mutableStateOf(initialLabelSize) }
                    var endLabelSize by remember { mutableStateOf(initialLabelSize) }
                    var mergedLabelSize by remember { mutableStateOf(initialLabelSize) }
                    val labelMinWidth = 0.dp
                    val thumbRadius = 10.dp
                    // startOffset is the gap from the left edge to the start thumb, and endOffset
                    // is the gap from the right edge to the end thumb. With maxWidth 300dp,
                    // startFraction 0.25 gives 280*0.25 = 70dp, and endFraction 0.75 gives
                    // 280*0.25 = 70dp.
                    val startOffset = (maxWidth - thumbRadius * 2) * startFraction
                    val endOffset = (maxWidth - thumbRadius * 2) * (1f - endFraction)

                    // With labelMinWidth 0, this centres the label on the thumb centre. For a 40dp
                    // label: 70 + 10 - 20 = 60dp, clamped to 0..260dp. An empty range pins the
                    // start label to the left edge.
                    val startLabelX = if (valueRange.start == valueRange.endInclusive) {
                        0.dp
                    } else {
                        (startOffset + thumbRadius + (labelMinWidth - startLabelSize.width.toDp()) / 2)
                            .coerceIn(0.dp, maxWidth - startLabelSize.width.toDp())
                    }
                    // Mirrors the start label: 300 - 70 - 10 - 20 = 200dp centres a 40dp label at
                    // 220dp, the end thumb's centre. An empty range pins the end label to the
                    // right edge.
                    val endLabelX = if (valueRange.start == valueRange.endInclusive) {
                        maxWidth - endLabelSize.width.toDp()
                    } else {
                        (maxWidth - endOffset - thumbRadius + (labelMinWidth - endLabelSize.width.toDp()) / 2)
                            .coerceIn(0.dp, maxWidth - endLabelSize.width.toDp())
                    }

                    // Show a single merged label once the start label would run into the end label
                    if (startLabelSize.width.toDp() + startLabelX - 18.dp > endLabelX) {
                        // Merging happens when the start label's right edge minus 18dp passes
                        // endLabelX. In the example above, 60 + 40 - 18 = 82dp is below 200dp, so
                        // the labels stay separate. The merged label centres between the two thumb
                        // gaps: 70 + (300 - 70 - 70 - 60)/2 = 120dp for a 60dp label. While
                        // merged, the separate boxes are not composed, so their last measured
                        // sizes decide when the labels split again.
                        val mergedLabelX =
                            (startOffset + (maxWidth - startOffset - endOffset - mergedLabelSize.width.toDp()) / 2)
                                .coerceIn(0.dp, maxWidth - mergedLabelSize.width.toDp())
                        Box(
                            modifier = Modifier
                                .offset(x = mergedLabelX, y = 0.dp)
                                .onSizeChanged { mergedLabelSize = it }
                                .clearAndSetSemantics {},
                            contentAlignment = Alignment.Center
                        ) {
                            // Receives the raw, unclamped ends of value.
                            mergedLabel(value.start, value.endInclusive)
                        }
                    } else {
                        // Each box writes its measured size into its own state, which feeds the
                        // positions and the overlap test on the next pass.
                        Box(
                            modifier = Modifier
                                .widthIn(min = labelMinWidth)
                                .onSizeChanged { startLabelSize = it }
                                .offset(x = startLabelX, y = 0.dp)
                                .clearAndSetSemantics {},
                            contentAlignment = Alignment.Center
                        ) {
                            startLabel(value.start)
                        }
                        Box(
                            modifier = Modifier
                                .widthIn(min = labelMinWidth)
                                .onSizeChanged { endLabelSize = it }
                                .offset(x = endLabelX, y = 0.dp)
                                .clearAndSetSemantics {},
                            contentAlignment = Alignment.Center
                        ) {
                            endLabel(value.endInclusive)
                        }
                    }
                }
            }

            // Only a range with start strictly below end gets the real slider. An equal or
            // reversed range shows a fixed 0..1 placeholder, and any drag on it reports the whole
            // valueRange back through onValueChange.
            if (valueRange.start < valueRange.endInclusive) {
                ChoiceRangeSlider(
                    value = value,
                    valueRange = valueRange,
                    onValueChange = onValueChange,
                    enabled = enabled,
                    steps = steps,
                    startThumb = startThumb,
                    endThumb = endThumb
                )
            } else {
                // An empty range cannot be laid out, so a placeholder range is shown instead
                ChoiceRangeSlider(
                    value = 0f..1f,
                    valueRange = 0f..1f,
                    onValueChange = { onValueChange(valueRange) },
                    enabled = enabled,
                    steps = steps,
                    startThumb = startThumb,
                    endThumb = endThumb
                )
            }
        }
    }
}
