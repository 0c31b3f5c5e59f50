/*
 * Lists fee items from a model's flow as label-over-amount blocks spaced 16dp apart inside a
 * padded full-size column, followed by a package-rate footnote in caption style. The flow is
 * collected with an empty list as its initial value, so until the first emission only the footnote
 * appears.
 */
package pricing.detail.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pricing.fee.FeeItemsScreenModel
import app.rates3.RateTypes
import ui.displaytext.DisplayText
import app.ui.text2.displayTextSource
import theme.AppTheme

@Composable
fun FeeInformation(
    model: FeeItemsScreenModel
) {
    val feeItems by model.feeItemsFlow().collectAsState(initial = emptyList())
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxSize(),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // 1. fee items
        feeItems.forEach {
            // Each item is its own column with 4dp between label and amount, tighter than the 16dp
            // between items.
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.Start,
            ) {
                displayTextSource(text = it.label)
                // Amounts of the NoneDisplayText kind are omitted, leaving only the label; any
                // other amount is drawn beneath it in caption style.
                if (it.amount !is DisplayText.NoneDisplayText) {
                    displayTextSource(text = it.amount, style = AppTheme.typography.caption)
                }
            }
        }

        // 2. footnote
        displayTextSource(
            text = DisplayText.fromResource(RateTypes.packageRate),
            style = AppTheme.typography.caption
        )
    }
}
