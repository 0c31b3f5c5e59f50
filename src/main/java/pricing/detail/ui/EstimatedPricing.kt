/*
 * Renders an estimated price breakdown from a screen model's state flow. The public composable
 * collects the state, draws nothing until it is Ready, then hands the ready state to a private
 * composable. That composable lays out, top to bottom: a per-room daily rate, fee rows, tax rows,
 * a divider, the highlighted grand total with its currency code, and a closing package-rate note.
 */
package pricing.detail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.design.modifier.screenPaddingAll
import app.pricing.fee.EstimatedPricingScreenModel
import app.pricing.fee.ScreenState
import app.rates3.RateTypes
import app.keys.ShapeRegistry
import stringresources.formattedPlainStringResource
import stringresources.formattedStringResource as pluralStringResource
import resources.plainStringResource
import dateformat.formatDate
import app.ui.text2.displayText
import app.ui.text2.displayTextSource
import theme.AppTheme
import chi.mobile.design.ChoiceHorizontalDivider as horizontalDivider

@Composable
fun EstimatedPricing(model: EstimatedPricingScreenModel) {
    // Collection starts from Init, so the first composition shows the empty placeholder until the
    // model emits a Ready state; each later emission recomposes this function.
    val viewState = model.state.collectAsState(initial = ScreenState.Init)
    when (val state = viewState.value) {
        is ScreenState.Init -> {// do nothing
            // An empty Box gives the Init branch a composable with no visible content.
            Box(
                contentAlignment = Alignment.TopStart
            ) {
            }
        }

        is ScreenState.Ready -> {
            // Screen padding is applied once here, so the sections inside do not pad themselves.
            Column(
                modifier = Modifier.screenPaddingAll(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                EstimatedPricingMain(state)
            }
        }
    }
}

@Composable
private fun EstimatedPricingMain(state: ScreenState.Ready) {
    // Sections are spaced 8dp apart; spacedBy only places gaps between children that exist, so a
    // section skipped for null or empty data leaves no extra gap.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // 1. daily rate
        state.roomTotals?.let { mDailyRate ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The row label is built from the room index, the formatted stay date and a nights
                // phrase. The nights count is passed in both the count and the argument positions,
                // so a 3-night stay supplies 3 twice.
                displayText(
                    text = formattedPlainStringResource(
                        RateTypes.dailyRate,
                        state.roomIndex,
                        formatDate(mDailyRate.date, ""),
                        pluralStringResource(ShapeRegistry.squareShape, mDailyRate.nights, mDailyRate.nights),
                    )
                )
                // The total before fees sits beside the label in the same row.
                displayTextSource(mDailyRate.totalBeforeFees)
            }
        }

        // 2. fee items
        state.feeItems.forEach { feeItem ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                displayTextSource(feeItem.label)
                displayTextSource(feeItem.amount)
            }
        }

        // 3. taxes
        if (state.taxTotals.isNotEmpty()) {
            // Taxes get their own nested column with 11dp spacing, wider than the 8dp between
            // outer sections. The whole group is skipped when there are no tax totals, so no empty
            // child adds spacing.
            Column(
                verticalArrangement = Arrangement.spacedBy(11.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                state.taxTotals.forEach { taxTotal ->
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        displayTextSource(taxTotal.rate)
                        displayTextSource(taxTotal.total)
                    }
                }
            }
        }

        // 4. hr line
        horizontalDivider(modifier = Modifier.padding(vertical = 8.dp))

        // 5. extended total
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The label and the grand total share the highlight style so they read as one
            // emphasized line.
            displayText(
                text = plainStringResource(RateTypes.extendedRate),
                style = AppTheme.typography.highlight,
            )

            // This inner row keeps the amount and the currency code 4dp apart.
            Row(
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Top
            ) {
                displayTextSource(
                    state.grandTotal,
                    style = AppTheme.typography.highlight,
                )

                // A null currency code still renders, as empty text, rather than removing the
                // element. It is bottom-aligned at 12sp so the smaller text lines up with the
                // bottom of the larger total.
                displayText(
                    text = state.currencyCode ?: "",
                    modifier = Modifier
                        .align(Alignment.Bottom),
                    fontSize = 12.sp,
                )
            }
        }

        // This note gets 8dp of top padding on top of the column's 8dp spacing, setting it further
        // apart from the total.
        displayText(
            text = plainStringResource(RateTypes.packageRate),
            modifier = Modifier
                .padding(top = 8.dp),
            fontSize = 12.sp
        )
    }
}
