/*
 * Holds three fixed composable lambdas for a charges summary: a success icon and the total and fee
 * labels. Each one is created once as an object property and reused as slot content.
 */
package reservation.details.ui

import androidx.compose.runtime.Composable
import app.ui.text2.displayStringResource
import icons.SuccessIcon
import app.res.main.ChargeLabels

internal object SummaryOfChargesSingletons {
    val chargesPreviewContent: @Composable () -> Unit = { SuccessIcon() }

    val chargesTotalContent: @Composable () -> Unit = { displayStringResource(ChargeLabels.totalLabel) }

    val chargesFeeContent: @Composable () -> Unit = { displayStringResource(ChargeLabels.feeLabel) }
}
