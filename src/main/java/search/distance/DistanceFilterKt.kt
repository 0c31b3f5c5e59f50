/*
 * Draws a centered distance filter: a title naming the unit in use, above a labeled slider. The
 * slider reads its position and range from the model and reports changes through the caller's
 * callbacks. The label and thumb text show the model's distance rounded to a whole number, and the
 * thumb also shows the unit.
 */
package search.distance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.modifier.horizontalScreenPadding
import app.ui.text2.displayText
import chi.mobile.design.ChoiceLabeledSlider
import chi.mobile.design.ChoiceSliderDefaults
import chi.mobile.feature.search.results.SearchResultsColors
import distance.DistanceFilterModel
import hotel.domain.DistanceUnit2
import kotlin.math.roundToInt
import stringresources.formattedPlainStringResource
import resources.plainStringResource
import theme.AppTheme

@Composable
fun DistanceFilter(
    model: DistanceFilterModel,
    onValueChange: (Float) -> Unit,
    onValueChangeFinished: () -> Unit = ::unitValue,
) {
    // Exhaustive over DistanceUnit2, so a new unit needs its own label here.
    val unitLabel = when (model.preferredUnit) {
        DistanceUnit2.MILES -> SearchResultsColors.instance.milesUnit().plainStringResource()
        DistanceUnit2.KM -> SearchResultsColors.instance.kilometersUnit().plainStringResource()
    }
    Column(
        modifier = Modifier
            .horizontalScreenPadding()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A minimum width of 72 dp stops the title box from shrinking, and propagateMinConstraints
        // = false lets the text measure smaller inside it.
        Box(
            modifier = Modifier.defaultMinSize(minWidth = 72.dp),
            contentAlignment = Alignment.Center,
            propagateMinConstraints = false,
            content = {
                displayText(
                    formattedPlainStringResource(SearchResultsColors.instance.distanceTitle(), unitLabel),
                    style = AppTheme.typography.label
                )
            }
        )
        // The text shows model.distance, not model.value. This composable holds no state, so the
        // caller must update the model in onValueChange for the slider to move.
        ChoiceLabeledSlider(
            value = model.value,
            valueRange = model.valueRange,
            onValueChange = onValueChange,
            onValueChangeFinished = onValueChangeFinished,
            label = { ChoiceSliderDefaults.Label(model.distance.roundToInt().toString()) },
            thumb = { _, _ -> "${model.distance.roundToInt()} $unitLabel" }
        )
    }
}

/**
 * Empty default for onValueChangeFinished, so callers may omit it.
 */
private fun unitValue() {
}
