/*
 * Draws a price range slider from a PriceFilterModel and reports every drag through onValueChange;
 * it keeps no state of its own. The model's value, bounds, currency symbol and points flag feed
 * the composable, which builds the title, an accessibility description and three thumb labels from
 * them. Lower values are always formatted rounding down and upper values rounding up, so the
 * labels bracket the selected range. When the bounds hold a single value the slider is disabled
 * and the labels show a fixed amount instead of thumb positions.
 */
package price.filter.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp

import chi.mobile.design.ChoiceLabeledRangeSlider
import chi.mobile.design.ChoiceSliderDefaults
import chi.mobile.design.internal.SliderThumbStyle
import chi.mobile.feature.search.results.SearchResultsStrings

import decimal.Decimal
import decimal.RoundingStrategy

import app.design.modifier.contentPadding
import modifiers.withSemantics

import app.pricefilter.PriceFilterModel

import androidx.compose.ui.res.stringResource as formattedLocalizedString
import androidx.compose.ui.res.stringResource as localizedString

import theme.AppTheme

import app.ui.text2.Text as AppText

object PriceFilter2 {
    @Composable
    fun PriceSlider(
        model: PriceFilterModel,
        onValueChange: (ClosedFloatingPointRange<Float>) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The selected range comes straight from the model; the slider only shows it, so a new
        // position appears only after the caller feeds it back into the model.
        val range = model.value
        val valueRange = model.valueRange
        // Computed once and shared by every label lambda and by the enabled flag.
        val hasSpread = hasSpread(valueRange)
        val title = localizedString(SearchResultsStrings.priceTitle)
        val descriptionResource = SearchResultsStrings.priceRangeDescription
        // Builds the arguments for the range description string: the start rounded down and the
        // end rounded up, in that order.
        val inputs2 = arrayOf(
            formatFloor(range.start, model.currencySymbol, model.isPointsSearchEnabled),
            formatCeiling(
                range.endInclusive,
                model.currencySymbol,
                model.isPointsSearchEnabled,
            ),
        )
        // The spread operator passes both formatted bounds as separate format arguments to the
        // description resource.
        val rangeContentDescription = formattedLocalizedString(descriptionResource, *inputs2)

        Column(modifier = modifier.contentPadding().fillMaxWidth()) {
            // Sets a 72 dp minimum width on the box around the title.
            Box(modifier = Modifier.widthIn(min = 72.dp)) {
                AppText(
                    title,
                    style = AppTheme.typography.body,
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // The slider gets start, end and merged label lambdas; the merged one joins both
            // bounds as "start - end" when there is a spread.
            ChoiceLabeledRangeSlider(
                value = range,
                valueRange = valueRange,
                onValueChange = onValueChange,
                startLabel = { start ->
                    lowerThumbLabel(
                        hasSpread = hasSpread,
                        model = model,
                        valueRange = valueRange,
                        start = start,
                    )
                },
                endLabel = { end ->
                    upperThumbLabel(
                        hasSpread = hasSpread,
                        model = model,
                        valueRange = valueRange,
                        end = end,
                    )
                },
                mergedLabel = { start, end ->
                    rangeLabel(
                        hasSpread = hasSpread,
                        model = model,
                        valueRange = valueRange,
                        start = start,
                        end = end,
                    )
                },
                modifier = Modifier.withSemantics(false) {
                    // Replaces the slider's accessibility text with the full range sentence built
                    // above, so screen readers hear both bounds together.
                    setSemanticsText(rangeContentDescription, this)
                },
                enabled = hasSpread,
                startThumb = SliderThumbStyle { value, bounds ->
                    floorLabel(model, value, bounds)
                },
                endThumb = SliderThumbStyle { value, bounds ->
                    ceilLabel(model, value, bounds)
                },
            )
        }
    }

    /**
     * Lower thumb text: the value rounded down, e.g. 149.7 with "$" gives "$149"; the bounds
     * argument is ignored.
     */
    private fun floorLabel(model: PriceFilterModel, value: Float, valueRange: ClosedFloatingPointRange<Float>): String {
        return formatFloor(value, model.currencySymbol, model.isPointsSearchEnabled)
    }

    /**
     * Upper thumb text: the value rounded up, e.g. 149.2 with "$" gives "$150".
     */
    private fun ceilLabel(model: PriceFilterModel, value: Float, valueRange: ClosedFloatingPointRange<Float>): String {
        return formatCeiling(value, model.currencySymbol, model.isPointsSearchEnabled)
    }

    /**
     * Wraps the property assignment so the semantics lambda above needs only one call.
     */
    private fun setSemanticsText(s: String, semanticsThis: SemanticsPropertyReceiver) {
        semanticsThis.contentDescription = s
    }

    @Composable
    private fun lowerThumbLabel(
        hasSpread: Boolean,
        model: PriceFilterModel,
        valueRange: ClosedFloatingPointRange<Float>,
        start: Float,
    ) {
        // With a spread the label follows the dragged start; otherwise it shows the fixed lower
        // bound.
        if (hasSpread) {
            ChoiceSliderDefaults.Label(
                formatFloor(start, model.currencySymbol, model.isPointsSearchEnabled),
                hasSpread,
            )
        } else {
            // Rounds the lower bound up, the same way as the single-value case of rangeLabel.
            ChoiceSliderDefaults.Label(
                formatCeiling(valueRange.start, model.currencySymbol, model.isPointsSearchEnabled),
                hasSpread,
            )
        }
    }

    @Composable
    private fun upperThumbLabel(
        hasSpread: Boolean,
        model: PriceFilterModel,
        valueRange: ClosedFloatingPointRange<Float>,
        end: Float,
    ) {
        // With a spread the label follows the dragged end; without one it shows the upper bound of
        // valueRange.
        if (hasSpread) {
            ChoiceSliderDefaults.Label(
                formatCeiling(end, model.currencySymbol, model.isPointsSearchEnabled),
                hasSpread,
            )
        } else {
            ChoiceSliderDefaults.Label(
                formatCeiling(valueRange.endInclusive, model.currencySymbol, model.isPointsSearchEnabled),
                hasSpread,
            )
        }
    }

    @Composable
    private fun rangeLabel(
        hasSpread: Boolean,
        model: PriceFilterModel,
        valueRange: ClosedFloatingPointRange<Float>,
        start: Float,
        end: Float,
    ) {
        // Recomputes hasSpread from valueRange for the label's second argument instead of passing
        // the parameter through.
        if (hasSpread) {
            ChoiceSliderDefaults.Label(
                formatFloor(start, model.currencySymbol, model.isPointsSearchEnabled) +
                        " - " +
                        formatCeiling(end, model.currencySymbol, model.isPointsSearchEnabled),
                hasSpread(valueRange),
            )
        } else {
            // Without a spread only one amount is shown, the lower bound rounded up.
            ChoiceSliderDefaults.Label(
                formatCeiling(valueRange.start, model.currencySymbol, model.isPointsSearchEnabled),
                hasSpread(valueRange),
            )
        }
    }

    // Points are shown in thousands ("12k pts"), money as a whole amount with the currency symbol.
    private fun formatCeiling(value: Float, currencySymbol: String?, isPoints: Boolean): String {
        return if (isPoints) {
            val rounding = RoundingStrategy.Ceiling
            // Divides by 1000 and rounds up before dropping decimals, e.g. 12,001 points gives
            // "13k pts" and 12,000 gives "12k pts".
            Decimal(value).divide(Decimal("1000"), rounding).withScale(0, rounding).format("#") + "k pts"
        } else {
            (currencySymbol ?: "") + Decimal(value).withScale(0, RoundingStrategy.Ceiling).format("0")
        }
    }

    /**
     * Same as formatCeiling but rounds down, e.g. 12,999 points gives "12k pts" and 9.99 with "€"
     * gives "€9"; a null symbol adds no prefix.
     */
    private fun formatFloor(value: Float, currencySymbol: String?, isPoints: Boolean): String {
        return if (isPoints) {
            val rounding = RoundingStrategy.Floor
            Decimal(value).divide(Decimal("1000"), rounding).withScale(0, rounding).format("#") + "k pts"
        } else {
            (currencySymbol ?: "") + Decimal(value).withScale(0, RoundingStrategy.Floor).format("0")
        }
    }

    /**
     * True only when the start is strictly below the end; equal bounds, such as 50 to 50, give
     * false and disable the slider.
     */
    private fun hasSpread(range: ClosedFloatingPointRange<Float>): Boolean =
        range.start < range.endInclusive
}
