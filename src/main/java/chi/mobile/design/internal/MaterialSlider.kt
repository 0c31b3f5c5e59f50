@file:OptIn(ExperimentalMaterial3Api::class)

package chi.mobile.design.internal

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.RangeSlider
import androidx.compose.material3.RangeSliderState
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.Dp

/**
 * The text read out for a thumb: its value within the slider's bounds, e.g. "$120" or "12k pts".
 */
fun interface SliderThumbStyle {
    fun format(value: Float, bounds: ClosedFloatingPointRange<Float>): String
}

/** The slider's colours; [thumbColor] picks the enabled or the disabled thumb colour. */
class MaterialSliderColors(val colors: SliderColors) {
    fun thumbColor(enabled: Boolean): Color = if (enabled) colors.thumbColor else colors.disabledThumbColor
}

object MaterialSliderDefaults {
    /** Unspecified colours take the material defaults. */
    @Composable
    fun colors(
        thumbColor: Color = Color.Unspecified,
        activeTrackColor: Color = Color.Unspecified,
        inactiveTrackColor: Color = Color.Unspecified,
        disabledThumbColor: Color = Color.Unspecified,
        disabledActiveTrackColor: Color = Color.Unspecified,
        disabledInactiveTrackColor: Color = Color.Unspecified,
    ): MaterialSliderColors = MaterialSliderColors(
        SliderDefaults.colors(
            thumbColor = thumbColor,
            activeTrackColor = activeTrackColor,
            inactiveTrackColor = inactiveTrackColor,
            disabledThumbColor = disabledThumbColor,
            disabledActiveTrackColor = disabledActiveTrackColor,
            disabledInactiveTrackColor = disabledInactiveTrackColor,
        )
    )

    @Composable
    fun Track(
        sliderState: SliderState,
        colors: MaterialSliderColors,
        drawStopIndicator: (DrawScope.(Offset) -> Unit)?,
        thumbTrackGapSize: Dp,
        enabled: Boolean = true,
    ) = SliderDefaults.Track(
        sliderState = sliderState,
        enabled = enabled,
        colors = colors.colors,
        drawStopIndicator = drawStopIndicator,
        thumbTrackGapSize = thumbTrackGapSize,
    )

    @Composable
    fun RangeTrack(
        rangeSliderState: RangeSliderState,
        enabled: Boolean,
        colors: MaterialSliderColors,
        drawStopIndicator: (DrawScope.(Offset) -> Unit)?,
        thumbTrackGapSize: Dp,
    ) = SliderDefaults.Track(
        rangeSliderState = rangeSliderState,
        enabled = enabled,
        colors = colors.colors,
        drawStopIndicator = drawStopIndicator,
        thumbTrackGapSize = thumbTrackGapSize,
    )
}

/** A material slider whose thumb reads out the text of [thumbStyle], when there is one. */
@Composable
fun MaterialSlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier,
    enabled: Boolean,
    steps: Int,
    onValueChangeFinished: (() -> Unit)?,
    colors: MaterialSliderColors,
    thumb: @Composable (SliderState) -> Unit,
    track: @Composable (SliderState) -> Unit,
    thumbStyle: SliderThumbStyle?,
) {
    Slider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.thumbText(thumbStyle, value, valueRange),
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        colors = colors.colors,
        steps = steps,
        thumb = thumb,
        track = track,
        valueRange = valueRange,
    )
}

/** A material range slider; each thumb reads out the text of its style, when there is one. */
@Composable
fun MaterialRangeSlider(
    value: ClosedFloatingPointRange<Float>,
    onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
    valueRange: ClosedFloatingPointRange<Float>,
    modifier: Modifier,
    enabled: Boolean,
    steps: Int,
    colors: MaterialSliderColors,
    startThumb: @Composable (RangeSliderState) -> Unit,
    endThumb: @Composable (RangeSliderState) -> Unit,
    track: @Composable (RangeSliderState) -> Unit,
    startThumbStyle: SliderThumbStyle?,
    endThumbStyle: SliderThumbStyle?,
) {
    RangeSlider(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        valueRange = valueRange,
        colors = colors.colors,
        startThumb = { Box(Modifier.thumbText(startThumbStyle, value.start, valueRange)) { startThumb(it) } },
        endThumb = { Box(Modifier.thumbText(endThumbStyle, value.endInclusive, valueRange)) { endThumb(it) } },
        track = track,
        steps = steps,
    )
}

private fun Modifier.thumbText(
    style: SliderThumbStyle?,
    value: Float,
    bounds: ClosedFloatingPointRange<Float>,
): Modifier = if (style == null) this else semantics { stateDescription = style.format(value, bounds) }
