/*
 * Renders a fee breakdown in Compose: a title, one row per description/price pair with the
 * formatted price right-aligned, a divider, and a bold total row when a positive total exists.
 * showFeeTotals is the View-side entry point. It shows the ComposeView only when the checkout has
 * fees and its rate plan code passes RatePlanCodes.isSrdOrPpc. It then builds the lines through
 * FeeBreakdownLines.create and hands them to setFeeTotalsContent, which wraps the composable in
 * AppTheme. In every other case the view is set to GONE.
 */
package app.fee.ui

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.R
import app.charge.fee.ChargeFormatter
import app.charge.fee.FeeBreakdownLines
import app.charge.fee.FeePrice
import theme.AppTheme

import com.drabenix.androidcommon.util.RatePlanCodes
import com.drabenix.androiddata.service.webapi.model.Checkout

import java.math.BigDecimal

@Composable
fun FeeTotalsPointsView(
    feeDescTotalPricePairList: List<Pair<String, FeePrice>>,
    modifier: Modifier = Modifier.padding(start = 16.dp, end = 16.dp)
) {
    Column(
        modifier = modifier
    ) {
        Text(
            text = stringResource(id = R.string.fee_breakdown_title),
            style = MaterialTheme.typography.h4
        )
        // The accumulator is rebuilt on every composition, so sums never carry over between
        // recompositions; lines priced 10 and 15 give 25.
        val total = FeePrice(BigDecimal(0.0))
        feeDescTotalPricePairList.forEach { (description, price) ->
            // A total is only summed up when there is more than one fee line
            if (feeDescTotalPricePairList.size > 1)  {
                total.value = total.value.add(price.value)
                // Overwritten on each line, so the total carries the currency of the final entry.
                total.currency = price.currency
            }
            Row (
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp)
            ) {
                // The description takes 70% of the row width and the price the remaining 30%,
                // aligned to the end.
                Text(
                    modifier = Modifier
                        .weight(0.7f),
                    text = description,
                    style = MaterialTheme.typography.body2
                )
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.3f),
                    text = ChargeFormatter.formatPrice(price),
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.End
                )
            }
        }

        //Divider
        Divider(
            modifier = Modifier.padding(top = 12.dp)
        )

        //Costs Total
        if (total.value > BigDecimal.ZERO) {
            // Reached only with two or more lines that sum above zero; a single line leaves the
            // total at zero, so no total row appears.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Text(
                    text = stringResource(R.string.points_view_total),
                    modifier = Modifier
                        .weight(0.7f),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                )
                Text(
                    text = ChargeFormatter.formatAmount(total.currency, total.value, true),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(0.3f),
                    style = MaterialTheme.typography.body2,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}

private fun hasRatePlanCode(checkout: Checkout): Boolean {
    return RatePlanCodes.isSrdOrPpc(checkout.ratePlan.ratePlanCode)
}

fun ComposeView.showFeeTotals(checkout: Checkout, hotelCurrencySymbol: String) {
    // Both conditions must hold, and the rate plan check runs only after the checkout reports
    // fees.
    if (shouldShowFees(checkout) && hasRatePlanCode(checkout)) {
        visibility = VISIBLE
        // The fee and the last room are asserted non-null with !!, and rooms.last() requires at
        // least one room in the checkout.
        setFeeTotalsContent(
            feeDescTotalPrice = FeeBreakdownLines.create(
                checkout.fee!!,
                checkout.rooms.size,
                checkout.totalGuests,
                checkout.numberOfNights,
                hotelCurrencySymbol,
                checkout.rooms.last()!!
            )
        )
    } else {
        visibility = GONE
    }
}

fun ComposeView.setFeeTotalsContent(feeDescTotalPrice: List<Pair<String, FeePrice>>) {
    // Replaces any previous composition on this view, so calling it again swaps in the new line
    // list.
    setContent {
        AppTheme {
            FeeTotalsPointsView(
                feeDescTotalPricePairList = feeDescTotalPrice
            )
        }
    }
}

private fun shouldShowFees(checkout: Checkout): Boolean {
    return checkout.hasFees()
}
