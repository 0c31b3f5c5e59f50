package reservation.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import booking.Currency
import booking.GuestCost
import booking.TravelInsuranceInfo
import chi.mobile.design.ButtonVariant
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.DesignIcons
import chi.mobile.design.KiwiButtons
import chi.mobile.design.KiwiCard
import chi.mobile.design.KiwiCardContent
import chi.mobile.design.KiwiCardDefaults
import common.CommonStrings
import components.AnnotatedText
import components.ModelText
import app.ui.text2.Text as PlainText
import app.ui.text2.Text
import formatting.formatPrice
import formatting.formatRate
import modifiers.semanticsGroup
import money.Amount
import pricing.formatAmount
import app.hotel.booking.RatePlanDetail
import rateplan.ReservationCharges
import resources.Strings
import rules.RatePlanRules
import reservation.model.SummaryOfChargesModel
import textmodel.TextModel
import textmodel.textResource
import textui.resolveText
import theme.AppTheme

/**
 * Composable function that represents a section for displaying the summary of charges.
 *
 * @param model [SummaryOfChargesModel] instance containing all the data required to display the summary of charges.
 * @param modifier Modifier for the column holding the charges of the section.
 * @param onRateClick Called with the travel insurance url when its button is clicked.
 * @param onCardClick Called with the rate plan code and the start date when the rate button is clicked.
 * @param content Optional content shown above the charges.
 */
@Composable
fun SummaryOfChargesSection(
    model: SummaryOfChargesModel,
    modifier: Modifier = Modifier,
    onRateClick: ((String) -> Unit)? = null,
    onCardClick: ((String, String) -> Unit)? = null,
    content: (@Composable () -> Unit)? = null,
) {

    val guestCost = model.guestCosts
    val currency = model.currency
    val ratePlanDetail = model.ratePlanDetail
    val reservationCharges = model.reservationCharges

    Column {
        // Extra content sits outside the inner column, so the caller's modifier never applies to
        // it.
        content?.invoke()

        Column(modifier = modifier) {

            // The subtotal row appears only when additional charges are non-null, even if that
            // value is zero.
            if (model.reservationCharges.totalAdditionalCharges != null) Subtotal(currency, reservationCharges)
            EstimatedTaxesFees(currency, ratePlanDetail, reservationCharges, guestCost)
            GrandTotal(currency, ratePlanDetail, reservationCharges)

            // Without onCardClick there is no rate row at all, not a disabled one.
            if (onCardClick != null) {
                ChoiceTextButton(
                    onClick = {
                        ratePlanDetail.ratePlanCode?.let { ratePlanCode ->
                            ratePlanDetail.startDate?.let { startDate ->
                                onCardClick(
                                    ratePlanCode,
                                    startDate
                                )
                            }
                        }
                    },
                    modifier = Modifier.semanticsGroup(true),
                    content = {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            PlainText(
                                text = "Rate: ${ratePlanDetail.ratePlanCode}",
                                modifier = Modifier.offset(x = (-12).dp),
                                textDecoration = TextDecoration.Underline,
                                textAlign = TextAlign.Start,
                                style = AppTheme.typography.body
                            )

                            Icon(
                                painter = af0.a(DesignIcons.chevron),
                                contentDescription = null,
                                modifier = Modifier.offset(x = (-8).dp)
                            )
                        }
                    })
            }

            // The card shows only when the model has travel insurance. Without onRateClick its
            // button does nothing.
            model.travelInsurance?.let { travelInsurance ->
                TravelInsurance(travelInsurance) { url -> onRateClick?.invoke(url) }
            }

        }
    }

}

/**
 * Composable function that represents the subtotal section.
 *
 * @param currency [Currency] instance containing the currency data.
 * @param reservationCharges [ReservationCharges] instance containing the reservation charges data.
 */
@Composable
private fun Subtotal(currency: Currency?, reservationCharges: ReservationCharges) {
    val totalRateCharges = reservationCharges.totalRateCharges
    val totalAdditionalCharges = reservationCharges.totalAdditionalCharges

    // A rate total of zero or null gives null here, so the subtotal falls back to the other part.
    val rateCostsString = when {
        totalRateCharges != null && totalRateCharges > Amount.ZERO -> {
            reservationCharges.totalRateCharges?.let {
                formatRate(it, withSymbol = true, withDecimals = true)
            }
        }
        else -> null
    }

    val additionalCostsString = when {
        totalAdditionalCharges != null && totalAdditionalCharges > Amount.ZERO -> {
            // Additional charges use formatPrice with the reservation currency, while the rate
            // uses formatRate. The two parts may be formatted differently.
            reservationCharges.totalAdditionalCharges?.let { formatPrice(it, currency, true) }
        }
        else -> null
    }

    // Both parts present: show them joined as "rate + additional"
    val subTotalString = when {
        // With a rate of 100 and additional charges of 20, the cell reads the two formatted values
        // joined by " + ". If neither is above zero, it is empty.
        rateCostsString != null && additionalCostsString != null ->
            TextModel.raw("${resolveText(rateCostsString)} + ${resolveText(additionalCostsString)}")
        rateCostsString != null -> rateCostsString
        additionalCostsString != null -> additionalCostsString
        else -> TextModel.Empty
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = Strings.subtotal)
        ModelText(
            text = subTotalString,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Composable function that represents the estimated taxes and fees section.
 *
 * @param currency [Currency] instance containing the currency data.
 * @param ratePlanDetail [RatePlanDetail] instance containing the rate plan detail data.
 * @param reservationCharges [ReservationCharges] instance containing the reservation charges data.
 * @param guestCost List of [GuestCost] shown in the breakdown once the section is expanded.
 */
@Composable
private fun EstimatedTaxesFees(
    currency: Currency?,
    ratePlanDetail: RatePlanDetail,
    reservationCharges: ReservationCharges,
    guestCost: List<GuestCost> = emptyList(),
) {
    // Collapsed on first composition; remember keeps the flag across recompositions of this
    // section.
    var expanded by remember { mutableStateOf(false) }
    val totalTaxesStringModel = reservationCharges.totalAdditionalCharges
    val overNightFee = RatePlanRules.hasOvernightFees(ratePlanDetail.ratePlanType)


    // Overnight-fee rate plans always show fixed wording here, even when amounts exist. Otherwise
    // an amount appears only when totalAdditionalCharges is above zero, and zero or null leaves
    // the cell empty.
    val taxCostsString = when {
        overNightFee -> textResource(Strings.overnightTaxesFees)
        totalTaxesStringModel != null && totalTaxesStringModel > Amount.ZERO -> {
            // Sum of taxes and fees, or whichever of the two is present
            var taxesFeesAmount: Amount? = reservationCharges.taxes
            val fees = reservationCharges.fees
            if (taxesFeesAmount != null && fees != null) {
                taxesFeesAmount = taxesFeesAmount.plus(fees)
            } else if (taxesFeesAmount == null) {
                taxesFeesAmount = fees
            }

            formatPrice(taxesFeesAmount, currency, true)

        }

        else -> TextModel.Empty
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // For overnight-fee plans the label loses its underline and chevron, and taps are ignored,
        // so the breakdown can never open.
        val enabled = !overNightFee
        ChoiceTextButton(
            onClick = {
                if (enabled) {
                    expanded = true
                }
            },
            modifier = Modifier.weight(1f, fill = false),
            variant = ButtonVariant.Compact,
            content = {
                Text(
                    text = Strings.estimatedTaxesFees,
                    modifier = Modifier.offset(x = (-8).dp),
                    textDecoration = if (enabled) TextDecoration.Underline else TextDecoration.None,
                    style = AppTheme.typography.body
                )
                if (enabled) {
                    Icon(
                        painter = af0.a(DesignIcons.chevron),
                        contentDescription = null,
                        modifier = Modifier.offset(x = (-16).dp)
                    )
                }
            }
        )

        ModelText(
            text = taxCostsString,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.End
        )
    }


    if (expanded) {

        // The dismiss callback is the only path that collapses the breakdown again.
        GuestCostsBreakdown(guestCost) { expanded = false }
    }
}

/**
 * Composable function that represents the grand total section.
 *
 * @param currency [Currency] instance containing the currency data.
 * @param ratePlanDetail [RatePlanDetail] instance containing the rate plan detail data.
 * @param reservationCharges [ReservationCharges] instance containing the reservation charges data.
 */
@Composable
private fun GrandTotal(
    currency: Currency?,
    ratePlanDetail: RatePlanDetail,
    reservationCharges: ReservationCharges,
) {

    // Overnight-fee plans lead with the rate total and the note. If totals are also before
    // additional taxes, a line break follows, then the grand total and currency code. All other
    // plans show just the grand total and code.
    val valText = when {
        RatePlanRules.hasOvernightFees(ratePlanDetail.ratePlanType) -> {
            if (RatePlanRules.totalBeforeAdditionalTaxes(ratePlanDetail.ratePlanType)) {
                buildAnnotatedString {
                    withStyle(AppTheme.typography.bodyEmphasis.toSpanStyle()) {
                        append(reservationCharges.totalRateCharges?.let { formatAmount(it) }?.let { resolveText(it) })
                    }
                    append(resolveText(TextModel.space))
                    append(af0.c(CommonStrings.grandTotalNote))
                    withStyle(AppTheme.typography.bodyEmphasis.toSpanStyle()) {
                        // Only the line break carries the emphasis style, so the grand total
                        // starts on its own line.
                        append(resolveText(TextModel.lineBreak))
                    }
                    withStyle(AppTheme.typography.bodyEmphasis.toSpanStyle()) {
                        append(
                            reservationCharges.grandTotal?.let { formatPrice(it, currency, true, false, true) }
                                ?.let { resolveText(it) }
                        )
                    }
                    append(resolveText(TextModel.space))
                    append(currency?.code.toString())
                }
            } else
                buildAnnotatedString {
                    withStyle(AppTheme.typography.bodyEmphasis.toSpanStyle()) {
                        append(reservationCharges.totalRateCharges?.let { formatAmount(it) }?.let { resolveText(it) })
                    }
                    append(resolveText(TextModel.space))
                    append(af0.c(CommonStrings.grandTotalNote))
                }
        }

        else -> buildAnnotatedString {
            withStyle(AppTheme.typography.bodyEmphasis.toSpanStyle()) {
                append(
                    reservationCharges.grandTotal?.let { formatPrice(it, currency, true, false, true) }
                        ?.let { resolveText(it) }
                )
            }
            append(resolveText(TextModel.space))
            append(currency?.code.toString())
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = Strings.grandTotal,
            style = AppTheme.typography.bodyEmphasis
        )

        AnnotatedText(
            text = valText,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Composable function that represents the travel insurance section.
 *
 * @param travelInsurance [TravelInsuranceInfo] instance containing the travel insurance data.
 * @param onRateClick Called with the travel insurance url when its button is clicked.
 */
@Composable
private fun TravelInsurance(
    travelInsurance: TravelInsuranceInfo,
    onRateClick: (String) -> Unit,
) {
    // Action slot placed inside the card content
    val button: @Composable () -> Unit = {
        KiwiButtons.Primary(
            af0.c(Strings.travelInsuranceButton),
            {
                // The insurance URL is passed through unchanged to the caller.
                onRateClick(travelInsurance.url)
            }
        )
    }
    KiwiCard(
        colors = KiwiCardDefaults.colors(),
    ) {
        // The padding goes on the content inside the card, not on the card itself.
        val modifier = Modifier.padding(AppTheme.spacing.medium)
        KiwiCardContent(
            {
                Icon(
                    painter = af0.a(DesignIcons.travelInsurance),
                    contentDescription = null
                )
            },
            { Text(text = Strings.travelInsuranceTitle) },
            { Text(text = Strings.travelInsuranceDescription) },
            action = {
                button()
            },
            modifier = modifier,
        )
    }
}
