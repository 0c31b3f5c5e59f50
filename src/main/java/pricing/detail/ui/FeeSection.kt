/*
 * Renders a fee breakdown from the FeeModel stream of a PricingSource, and recomposes whenever a
 * new model is emitted. When the model's pointsRate flag is set, the rows sit under a section
 * title and are followed by a divider and, if the source's total is above zero, a total row.
 * Otherwise only the rows are drawn, with list spacing instead of row spacing. Both branches
 * flatten each fee item the same way into FeeRow calls, which put a label on the left and an
 * amount on the right.
 */
package pricing.detail.ui

import app.format.formatCurrency
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.pricing.fee.FeeModel
import app.pricing.fee.PricingSource
import app.pricing.offer.Label
import app.rates3.RateTypes
import chi.mobile.design.choiceHorizontalDivider
import chi.mobile.model.Currency2
import decimal.Decimal
import dimens.AppDimens
import ia.ChoiceTheme
import app.ui.text2.Text
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

@Composable
fun FeeSection(
    producer: PricingSource,
    modifier: Modifier = Modifier
) {
    // Starts from an empty FeeModel() until the flow emits, so the first frame renders that
    // default instead of waiting.
    val model by producer.feeModels.collectAsState(FeeModel())
    if(model.pointsRate) {
        Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.rowSpacing), horizontalAlignment = Alignment.Start, modifier = modifier) {
            Text(text = RateTypes.cancellationRate.resourceText(), style = ChoiceTheme.typography.sectionTitle)
            Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.rowSpacing), horizontalAlignment = Alignment.Start, modifier = Modifier) {
                // A MultiLabel yields one row per pair, with first as the label and second as the
                // amount, while a SingleLabel yields exactly one row; two pairs plus one
                // SingleLabel therefore give three rows.
                model.feeItems.forEach {
                    when(it) {
                        is Label.MultiLabel -> it.labels.forEach { items ->
                            FeeRow(items.first, items.second)
                        }
                        is Label.SingleLabel -> FeeRow(it.label, it.amount)
                    }
                }
            }
            choiceHorizontalDivider(modifier = Modifier.padding(top = AppDimens.dp(12)))
            // The total row is only shown when there is a positive amount to display
            if(producer.total > Decimal.ZERO) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Bottom) {
                    Text(text = RateTypes.depositRate.resourceText(), style = ChoiceTheme.typography.totalLabel)
                    // The amount is read from producer.total rather than from the collected model,
                    // and is always formatted in Currency2.default.
                    Text(text = producer.total.formatCurrency(Currency2.default, true, true, true), style = ChoiceTheme.typography.totalAmount)
                }
            }
        }
    } else {
        // This branch has no title, divider or total, so only the fee rows appear.
        Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.listSpacing), horizontalAlignment = Alignment.Start, modifier = modifier) {
            model.feeItems.forEach {
                when(it) {
                    is Label.MultiLabel -> it.labels.forEach { items ->
                        FeeRow(items.first, items.second)
                    }
                    is Label.SingleLabel -> FeeRow(it.label, it.amount)
                }
            }
        }
    }
}

@Composable
private fun FeeRow(
    label: DisplayText,
    amount: DisplayText,
) {
    // SpaceBetween pushes the amount to the far right of the full width, and CenterVertically
    // lines up texts of different heights, unlike the total row's bottom alignment.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        Text(text = label)
        Text(text = amount)
    }
}
