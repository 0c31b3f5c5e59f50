/*
 * Shows the additional details block for a confirmed reservation: a section header, then the guest
 * name, the reservation status, the payment method and, when present, the special requests.
 * PaymentMethod turns the payment type into display text. A card is shown as its type name plus
 * the last four digits. For direct-billed and centrally billed stays it also works out charge type
 * and department code text, but only a centrally billed stay shows them.
 */
package app.reservation.details2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.checkout2.CardFormatter
import app.reservation.details.ReservationStyleTokens
import resolver.resolve
import theme.AppTheme
import app.ui.text2.displayStringResource
import app.ui.text2.displayTextSource
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.model.ChargeType
import chi.mobile.model.PaymentDetails
import chi.mobile.model.PaymentType
import reservation.ReservationState
import reservation.details.ui.ReservationDetailsLabel
import reservation.model.guestFullName
import ui.displaytext.DisplayText
import displaytext.resourceText

/**
 * Composable for additional reservation information
 *
 * @param model             Confirmed reservation
 * @param modifier          Modifier
 */
@Composable
fun AdditionalReservationInfoSection(
    model: ReservationState.Confirmed,
    modifier: Modifier = Modifier,
) {
    // The header divider sits outside the Column, so the caller's modifier and item spacing apply
    // only to the labels below it.
    ChoiceSectionDivider(
        header = { displayStringResource(ReservationStyleTokens.additionalInfoTitle) },
        showTopDivider = true,
        showBottomDivider = false,
    )
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.itemSpacing),
    ) {
        ReservationDetailsLabel(
            label = ReservationStyleTokens.guestNameLabel,
            value = model.reservationInfo.guestFullName(),
        )
        ReservationDetailsLabel(
            label = ReservationStyleTokens.reservationStatusLabel,
            value = model.reservationStatus.resolve(),
        )
        PaymentMethod(paymentDetails = model.paymentDetails)
        // The label is hidden only for the NoneDisplayText variant; any other DisplayText value
        // gets a label even if it resolves to blank text.
        if(model.reservationInfo.specialRequests !is DisplayText.NoneDisplayText) {
            ReservationDetailsLabel(
                label = ReservationStyleTokens.specialRequestsLabel,
                value = model.reservationInfo.specialRequests.resolve(),
            )
        }
    }

}

@Composable private fun PaymentMethod(paymentDetails: PaymentDetails) {
    val paymentType = PaymentType.fromValue(paymentDetails.paymentType)
    // Every payment type other than LoyaltyPoints, DirectBill and CentrallyBilled goes to the card
    // branch.
    val paymentTypeDisplayText = when(paymentType) {
        PaymentType.LoyaltyPoints -> resourceText(ReservationStyleTokens.loyaltyPointsPaymentText)
        PaymentType.DirectBill,
        PaymentType.CentrallyBilled -> resourceText(ReservationStyleTokens.directBillPaymentText)
        else -> {
            // Both the card type and the card number must be present; if either is null, the
            // payment method value falls back to DisplayText.none.
            val cardType = paymentDetails.paymentCard?.cardType
            val creditCardNumber = paymentDetails.paymentCard?.creditCardNumber
            (if(cardType != null && creditCardNumber != null) {
                // Card description followed by the last four digits of the card number
                resourceText(
                    ReservationStyleTokens.cardPaymentText,
                    CardFormatter.getCardTypeName(cardType, paymentDetails.paymentCard?.cardProductType, creditCardNumber),
                    creditCardNumber.filter { it.isDigit() }.takeLast(4),
                )
            } else null) ?: DisplayText.none
        }
    }
    // Both texts are worked out for DirectBill and CentrallyBilled; every other type, or a missing
    // directBillPayment, gives a pair of DisplayText.none.
    val (chargeTypeDisplayText, departmentCodeDisplayText) =
        if(paymentType == PaymentType.CentrallyBilled || paymentType == PaymentType.DirectBill) {
            val directBillPayment = paymentDetails.directBillPayment
            if(directBillPayment != null) {
                // Any charge type other than RoomAndTax and All gives no charge type text.
                val chargeTypeText = when (directBillPayment.chargeType) {
                    ChargeType.RoomAndTax -> resourceText(ReservationStyleTokens.roomAndTaxChargesText)
                    ChargeType.All -> resourceText(ReservationStyleTokens.allChargesText)
                    else -> DisplayText.none
                }
                // An empty department code gives no text; otherwise the code is put into
                // departmentCodeFormat.
                val departmentCodeText = when (directBillPayment.departmentCode.isEmpty()) {
                    true -> DisplayText.none
                    false -> resourceText(ReservationStyleTokens.departmentCodeFormat, directBillPayment.departmentCode)
                }
                Pair(chargeTypeText, departmentCodeText)
            } else {
                Pair(DisplayText.none, DisplayText.none)
            }
        } else {
            Pair(DisplayText.none, DisplayText.none)
        }
    ReservationDetailsLabel(label = ReservationStyleTokens.paymentMethodLabel, value = paymentTypeDisplayText.resolve())
    // Only centrally billed payments show the charge type and department code; for DirectBill they
    // are worked out but never shown.
    if(paymentType == PaymentType.CentrallyBilled) {
        ReservationDetailsLabel(label = ReservationStyleTokens.chargeTypeLabel, value = chargeTypeDisplayText.resolve())
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // The department code is shown as plain text with no label of its own, just under the
            // charge type label.
            displayTextSource(departmentCodeDisplayText)
        }
    }
}
