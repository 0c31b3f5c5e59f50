package chi.feature.checkout.summaryofcharges.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.booking.SummaryOfChargesViewState
import app.checkout2.TextFormatter
import app.resid.StringResources
import com.drabenix.android.R
import checkout.summary.SummaryOfChargesViewModel
import java.math.BigDecimal
import vu.resolve

/**
 * The charges of a booking: the rate (its details open through [onSeeRateInfoClicked]), the
 * nightly points of each room when the stay is priced in points, the subtotal, the taxes and fees
 * (their list opens through [onSeeTaxAndFeesClicked]), the travel insurance when there is any, and
 * the total. Amounts are written in the hotel's currency; an amount the state lacks leaves its row
 * out.
 */
@Composable
fun display(
    viewModel: SummaryOfChargesViewModel,
    viewState: SummaryOfChargesViewState,
    onSeeTaxAndFeesClicked: () -> Unit,
    onSeeRateInfoClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val currency = viewState.currency
    fun money(amount: BigDecimal): String = TextFormatter.formatCurrency(currency, amount, false, true, true)

    Column(
        modifier = modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        viewState.ratePlan?.name?.let { rateName ->
            ChargeRow(label = rateName, value = null)
        }
        TextButton(onClick = onSeeRateInfoClicked) {
            Text(stringResource(StringResources.rate_information_label), textDecoration = TextDecoration.Underline)
        }

        // Points stays list each room's nights with its average and subtotal in points.
        if (viewState.shouldShowStrikethroughSRD) {
            viewState.roomViewStates.forEach { room ->
                ChargeRow(
                    label = room.roomPointsAverage?.resolve().orEmpty(),
                    value = room.roomSubtotal?.resolve(),
                )
            }
            viewState.totalPointsSaved?.let { Text(it.resolve(), fontWeight = FontWeight.Bold) }
        }

        viewState.totalBeforeTax?.let { ChargeRow(stringResource(R.string.summary_of_charges_subtotal), money(it)) }

        val taxesAndFees = viewState.totalAfterTax?.let { after -> viewState.totalBeforeTax?.let { after.subtract(it) } }
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onSeeTaxAndFeesClicked, modifier = Modifier.weight(1f)) {
                Text(
                    stringResource(R.string.summary_of_charges_taxes_and_fees),
                    modifier = Modifier.fillMaxWidth(),
                    textDecoration = TextDecoration.Underline,
                )
            }
            taxesAndFees?.let { Text(money(it)) }
        }
        // Taxes the price leaves out are paid at the hotel, so they are shown apart.
        if (viewState.showIncludedTaxView) {
            viewState.totalTaxesNotIncludedInPrice?.let { ChargeRow(stringResource(R.string.summary_of_charges_taxes_not_included), money(it)) }
        }

        viewState.travelInsuranceCost?.let { ChargeRow(stringResource(R.string.summary_of_charges_travel_insurance), money(it)) }

        val total = viewState.totalWithTravelInsurance ?: viewState.totalAfterTax
        total?.let { ChargeRow(stringResource(R.string.summary_of_charges_total), money(it), bold = true) }
        viewState.totalPoints?.takeIf { it > 0 }?.let {
            ChargeRow(stringResource(StringResources.roomTotalPoints, TextFormatter.formatInteger(it.toInt())), null, bold = true)
        }

        if (viewState.shouldShowTravelInsuranceProcessingAlert) {
            Text(
                stringResource(R.string.summary_of_charges_processing_alert),
                color = MaterialTheme.colors.error,
                fontWeight = FontWeight.Bold,
            )
        }
        // Reward nights are booked on points alone, so the alert tells the guest the rate is
        // charged differently.
        if (viewState.shouldDisplayRewardNightAlert) {
            Text(
                stringResource(StringResources.summary_of_charges_alert_label),
                color = MaterialTheme.colors.error,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** A label on the left and, when given, its amount on the right. */
@Composable
private fun ChargeRow(label: String, value: String?, bold: Boolean = false) {
    val weight = if (bold) FontWeight.Bold else null
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(label, modifier = Modifier.weight(1f), fontWeight = weight)
        value?.let { Text(it, fontWeight = weight) }
    }
}
