/*
 * Provides a public header lambda and two private sample renderings of ReservationInfoSection,
 * each built from a ReservationInfoModel with fixed DisplayText strings. One sample shows a card
 * payment with special requests. The other shows direct-pay billing details instead. Each lambda
 * wraps its private composable so it can be passed where a plain composable function is expected.
 */
package app.confirmation.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import chi.feature.confirmation.main.vm.ReservationInfoModel
import app.resid.StringResources
import ui.displaytext.DisplayText

object ReservationInfoComposables {
    val reservationInfoLambda: @Composable () -> Unit = { ReservationInfoHeaderLambda() }

    @Composable
    private fun ReservationInfoHeaderLambda() {
        // Centering vertically keeps the header text aligned if the row later holds taller items.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(StringResources.reservationInfoHeader))
        }
    }

    private val reservationInfoStatusLambda: @Composable () -> Unit = { ReservationInfoPaymentLambda() }

    /**
     * Sample reservation info with a card payment and special requests.
     */
    @Composable
    private fun ReservationInfoPaymentLambda() {
        ReservationInfoSection(
            model = ReservationInfoModel(
                guestName = DisplayText.string("Shifty Pants"),
                reservationStatus = DisplayText.string("Confirmed"),
                paymentMethod = DisplayText.string("Visa ending in 4327"),
                specialRequests = DisplayText.string("Special Requests are special.")
            )
        )
    }

    private val reservationInfoPreviewLambda: @Composable () -> Unit = { ReservationInfoBillingLambda() }

    /**
     * Sample reservation info with direct pay billing details.
     */
    @Composable
    private fun ReservationInfoBillingLambda() {
        // Fields left out here, such as specialRequests, take the defaults declared by
        // ReservationInfoModel, which the named-argument call requires to exist.
        ReservationInfoSection(
            model = ReservationInfoModel(
                guestName = DisplayText.string("Shifty Pants"),
                reservationStatus = DisplayText.string("Confirmed"),
                paymentMethod = DisplayText.string("Example Direct Pay"),
                directPayChargeType = DisplayText.string("Billing: All Charges\nDept/Project/Cost Codes: 1234")
            )
        )
    }
}
