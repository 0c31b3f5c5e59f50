package booking.summaryofcharges

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.text2.Text
import chi.mobile.feature.booking.screenmodel.SummaryOfChargesState
import modifiers.sectionPadding
import resources.Strings
import ui.displaytext.DisplayText

/**
 * The charges of a loaded booking: one row per room with its total rate, then the taxes and fees
 * and the grand total.
 */
@Composable
fun SummaryOfCharges(state: SummaryOfChargesState.Ready, modifier: Modifier = Modifier) {
    Column(modifier = modifier.sectionPadding(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        state.rooms.forEach { room ->
            ChargeRow(DisplayText.string(room.roomId), room.totalRate.cashValue ?: room.totalRate.pointsValue)
        }
        ChargeRow(DisplayText.resource(Strings.estimatedTaxesFees), state.totalFees)
        ChargeRow(DisplayText.resource(Strings.grandTotal), state.headerGrandTotal)
    }
}

/** A label on the left and its amount on the right; nothing is shown for a missing amount. */
@Composable
private fun ChargeRow(label: DisplayText, amount: DisplayText?) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(text = label)
        Text(text = amount ?: DisplayText.Empty, textAlign = TextAlign.End)
    }
}
