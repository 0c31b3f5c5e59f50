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
import chi.mobile.model.Currency
import chi.mobile.model.Charge
import chi.mobile.model.TravelInsurance
import chi.mobile.design.MenuSize
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.DesignIcons
import chi.mobile.design.ChoiceAlert
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceCardDefaults
import chi.mobile.design.ChoicePrimaryButton
import common.CommonStrings
import app.ui.text2.displayAnnotatedText
import androidx.compose.ui.res.stringResource
import dev.icerock.moko.resources.compose.painterResource
import app.ui.text2.Text as PlainText
import app.ui.text2.Text
import app.format.formatCurrency
import modifiers.semanticsGroup
import decimal.Decimal
import app.hotel.booking.RatePlanDetail
import app.hotel.booking.ReservationCharges
import resources.Strings
import rules.RatePlanRules
import reservation.model.SummaryOfChargesModel
import ui.displaytext.DisplayText
import vu.resolve
import theme.AppTheme

/**
 * Composable function that represents a section for displaying the summary of charges.
 *
 * @param summaryOfChargesModel [SummaryOfChargesModel] instance containing all the data required to display the summary of charges.
 * @param modifier Modifier for the column holding the charges of the section.
 * @param openSummaryOfChargesLink Called with the travel insurance url when its button is clicked.
 * @param onOptionSelected Called with the rate plan name and description when the rate button is clicked.
 * @param title Optional content shown above the charges.
 */
@Composable
fun SummaryOfChargesSection(
    summaryOfChargesModel: SummaryOfChargesModel,
    modifier: Modifier = Modifier,
    openSummaryOfChargesLink: ((String) -> Unit)? = null,
    onOptionSelected: ((String, String) -> Unit)? = null,
    title: (@Composable () -> Unit)? = null,
) {

    val guestCost = summaryOfChargesModel.taxes
    val currency = summaryOfChargesModel.currency
    val ratePlanDetail = summaryOfChargesModel.ratePlanDetail
    val reservationCharges = summaryOfChargesModel.reservationCharges

    Column {
        // Extra content sits outside the inner column, so the caller's modifier never applies to
        // it.
        title?.invoke()

        Column(modifier = modifier) {

            // The subtotal row appears only when additional charges are non-null, even if that
            // value is zero.
            if (summaryOfChargesModel.reservationCharges.totalTaxesNotIncludedInPrice != null) Subtotal(currency, reservationCharges)
            EstimatedTaxesFees(currency, ratePlanDetail, reservationCharges, guestCost)
            GrandTotal(currency, ratePlanDetail, reservationCharges)

            // Without onOptionSelected there is no rate row at all, not a disabled one.
            if (onOptionSelected != null) {
                ChoiceTextButton(
                    onClick = {
                        ratePlanDetail.name?.let { ratePlanCode ->
                            ratePlanDetail.longDescription?.let { startDate ->
                                onOptionSelected(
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
                                text = "Rate: ${ratePlanDetail.name}",
                                modifier = Modifier.offset(x = (-12).dp),
                                textDecoration = TextDecoration.Underline,
                                textAlign = TextAlign.Start,
                                style = AppTheme.typography.body
                            )

                            Icon(
                                painter = painterResource(DesignIcons.chevron),
                                contentDescription = null,
                                modifier = Modifier.offset(x = (-8).dp)
                            )
                        }
                    })
            }

            // The card shows only when the model has travel insurance. Without openSummaryOfChargesLink its
            // button does nothing.
            summaryOfChargesModel.travelInsurance?.let { travelInsurance ->
                TravelInsurance(travelInsurance) { url -> openSummaryOfChargesLink?.invoke(url) }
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
    val totalRateCharges = reservationCharges.totalChargeBeforeTaxFees
    val totalAdditionalCharges = reservationCharges.totalTaxesNotIncludedInPrice

    // A rate total of zero or null gives null here, so the subtotal falls back to the other part.
    val rateCostsString = when {
        totalRateCharges != null && totalRateCharges > Decimal.ZERO -> {
            reservationCharges.totalChargeBeforeTaxFees?.let {
                it.formatCurrency(currency, showDecimalPlaces = true)
            }
        }
        else -> null
    }

    val additionalCostsString = when {
        totalAdditionalCharges != null && totalAdditionalCharges > Decimal.ZERO -> {
            // Additional charges are formatted with the reservation currency, like the rate.
            reservationCharges.totalTaxesNotIncludedInPrice?.let { it.formatCurrency(currency, true) }
        }
        else -> null
    }

    // Both parts present: show them joined as "rate + additional"
    val subTotalString = when {
        // With a rate of 100 and additional charges of 20, the cell reads the two formatted values
        // joined by " + ". If neither is above zero, it is empty.
        rateCostsString != null && additionalCostsString != null ->
            DisplayText.string("${resolve(rateCostsString)} + ${resolve(additionalCostsString)}")
        rateCostsString != null -> rateCostsString
        additionalCostsString != null -> additionalCostsString
        else -> DisplayText.Empty
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(text = DisplayText.resource(Strings.subtotal))
        Text(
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
 * @param guestCost List of [Charge] shown in the breakdown once the section is expanded.
 */
@Composable
private fun EstimatedTaxesFees(
    currency: Currency?,
    ratePlanDetail: RatePlanDetail,
    reservationCharges: ReservationCharges,
    guestCost: List<Charge> = emptyList(),
) {
    // Collapsed on first composition; remember keeps the flag across recompositions of this
    // section.
    var expanded by remember { mutableStateOf(false) }
    val totalTaxesStringModel = reservationCharges.totalTaxesNotIncludedInPrice
    val overNightFee = RatePlanRules.hasOvernightFees(ratePlanDetail)


    // Overnight-fee rate plans always show fixed wording here, even when amounts exist. Otherwise
    // an amount appears only when totalAdditionalCharges is above zero, and zero or null leaves
    // the cell empty.
    val taxCostsString = when {
        overNightFee -> DisplayText.resource(Strings.overnightTaxesFees)
        totalTaxesStringModel != null && totalTaxesStringModel > Decimal.ZERO -> {
            // Sum of taxes and fees, or whichever of the two is present
            var taxesFeesAmount: Decimal? = reservationCharges.totalTaxesNotIncludedInPrice
            val fees = reservationCharges.totalFees
            if (taxesFeesAmount != null && fees != null) {
                taxesFeesAmount = taxesFeesAmount.plus(fees)
            } else if (taxesFeesAmount == null) {
                taxesFeesAmount = fees
            }

            taxesFeesAmount.formatCurrency(currency, true)

        }

        else -> DisplayText.Empty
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
            size = MenuSize.Compact,
            content = {
                Text(
                    text = DisplayText.resource(Strings.estimatedTaxesFees),
                    modifier = Modifier.offset(x = (-8).dp),
                    textDecoration = if (enabled) TextDecoration.Underline else TextDecoration.None,
                    style = AppTheme.typography.body
                )
                if (enabled) {
                    Icon(
                        painter = painterResource(DesignIcons.chevron),
                        contentDescription = null,
                        modifier = Modifier.offset(x = (-16).dp)
                    )
                }
            }
        )

        Text(
            text = taxCostsString,
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.End
        )
    }


    if (expanded) {

        // The dismiss callback is the only path that collapses the breakdown again.
        EstimatedTaxes(guestCost) { expanded = false }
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
        RatePlanRules.hasOvernightFees(ratePlanDetail) -> {
            if (RatePlanRules.totalBeforeAdditionalTaxes(ratePlanDetail)) {
                buildAnnotatedString {
                    withStyle(AppTheme.typography.bodyEmphasis.toSpanStyle()) {
                        append(reservationCharges.totalChargeBeforeTaxFees?.let { it.formatCurrency(currency) }?.let { resolve(it) })
                    }
                    append(resolve(DisplayText.space))
                    append(stringResource(CommonStrings.grandTotalNote))
                    withStyle(AppTheme.typography.bodyEmphasis.toSpanStyle()) {
                        // Only the line break carries the emphasis style, so the grand total
                        // starts on its own line.
                        append(resolve(DisplayText.newline))
                    }
                    withStyle(AppTheme.typography.bodyEmphasis.toSpanStyle()) {
                        append(
                            reservationCharges.totalChargeAfterTaxFees?.let { it.formatCurrency(currency, true, false, true) }
                                ?.let { resolve(it) }
                        )
                    }
                    append(resolve(DisplayText.space))
                    append(currency?.code.toString())
                }
            } else
                buildAnnotatedString {
                    withStyle(AppTheme.typography.bodyEmphasis.toSpanStyle()) {
                        append(reservationCharges.totalChargeBeforeTaxFees?.let { it.formatCurrency(currency) }?.let { resolve(it) })
                    }
                    append(resolve(DisplayText.space))
                    append(stringResource(CommonStrings.grandTotalNote))
                }
        }

        else -> buildAnnotatedString {
            withStyle(AppTheme.typography.bodyEmphasis.toSpanStyle()) {
                append(
                    reservationCharges.totalChargeAfterTaxFees?.let { it.formatCurrency(currency, true, false, true) }
                        ?.let { resolve(it) }
                )
            }
            append(resolve(DisplayText.space))
            append(currency?.code.toString())
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            text = DisplayText.resource(Strings.grandTotal),
            style = AppTheme.typography.bodyEmphasis
        )

        displayAnnotatedText(
            text = valText,
            textAlign = TextAlign.End
        )
    }
}

/**
 * Composable function that represents the travel insurance section.
 *
 * @param travelInsurance [TravelInsurance] instance containing the travel insurance data.
 * @param onRateClick Called with the travel insurance url when its button is clicked.
 */
@Composable
private fun TravelInsurance(
    travelInsurance: TravelInsurance,
    onRateClick: (String) -> Unit,
) {
    // Action slot placed inside the card content
    val button: @Composable () -> Unit = {
        ChoicePrimaryButton(
            {
                // The insurance URL is passed through unchanged to the caller.
                onRateClick(travelInsurance.url)
            }
        ) { Text(stringResource(Strings.travelInsuranceButton)) }
    }
    ChoiceCard(
        colors = ChoiceCardDefaults.cardColors(),
    ) {
        // The padding goes on the content inside the card, not on the card itself.
        val modifier = Modifier.padding(AppTheme.spacing.medium)
        ChoiceAlert(
            {
                Icon(
                    painter = painterResource(DesignIcons.travelInsurance),
                    contentDescription = null
                )
            },
            { Text(text = DisplayText.resource(Strings.travelInsuranceTitle)) },
            { Text(text = DisplayText.resource(Strings.travelInsuranceDescription)) },
            actions = {
                button()
            },
            modifier = modifier,
        )
    }
}
