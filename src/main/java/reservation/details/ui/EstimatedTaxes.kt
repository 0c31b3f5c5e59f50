/*
 * Shows a full-width dialog listing the given charges under a heading, followed by a footnote.
 * EstimatedTaxes turns the charges into rows with toTaxRows, then lays out each row as a label, an
 * emphasized value and a frequency. toTaxRows looks up labels and frequency texts in the
 * HotelFeeRates tables. It formats flat amounts as prices in their own currency and discounts as
 * percentages. Both a dismiss request on the dialog and the close icon call onDismissRequest.
 */
package reservation.details.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import app.design.modifier.screenPaddingAll

import theme.AppTheme

import app.res.main.ChargeLabels

import app.pricing.offer.HotelFeeRates

import formatting.toPriceText

import app.ui.text2.displayStringResource
import app.ui.text2.displayTextSource

import chi.mobile.design.ChoiceCloseNavigationIcon as closeNavigationIcon

import chi.mobile.model.Charge
import chi.mobile.model.DiscountItem
import chi.mobile.model.FlatCharge

import scaffold.ScaffoldWithOptionalTitle

import decimal.RoundingStrategy

import ui.displaytext.DisplayText

@Composable
fun EstimatedTaxes(taxes: List<Charge>, onDismissRequest: () -> Unit) {
    // Turning off the platform default width lets the Column below, which uses fillMaxSize, take
    // the whole window width instead of the platform's narrower dialog width.
    Dialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        )
    ) {
        ScaffoldWithOptionalTitle(
            title = ChargeLabels.dialogTitle,
            navigationIcon = {
                closeNavigationIcon({ onDismissRequest() })
            }
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .screenPaddingAll(),
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.listSpacing),
                horizontalAlignment = Alignment.Start
            ) {
                displayStringResource(ChargeLabels.header, style = AppTheme.typography.heading)
                // Rows are rebuilt from taxes on each recomposition, and an empty list leaves only
                // the heading and the footnote.
                taxes.toTaxRows().forEach {
                    Row(
                        Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.inlineSpacing)
                    ) {
                        displayTextSource(
                            it.chargeType
                        )
                        displayTextSource(
                            text = it.chargeValue,
                            style = AppTheme.typography.emphasis
                        )
                        displayTextSource(
                            text = it.chargeFrequency,
                        )
                    }
                }
                // The top padding adds a section-sized gap on top of the list spacing, so the
                // footnote stands apart from the last row.
                displayStringResource(
                    ChargeLabels.footnote,
                    modifier = Modifier.padding(top = AppTheme.spacing.sectionSpacing),
                    fontSize = 12.sp,
                    lineHeight = 20.sp
                )
            }
        }
    }
}

/**
 * Maps each charge to the label, value and frequency shown in one row of the taxes dialog.
 */
fun List<Charge>.toTaxRows(): List<TaxItem> = map { charge ->
    TaxItem(
        // Hotel tax uses its own label instead of the one from the rate table.
        chargeType = HotelFeeRates.hotelFeeRates[charge.type]?.let {
            // The hotel-tax check only runs when the charge type has an entry in hotelFeeRates, so
            // a hotel tax without an entry still gets an empty label.
            if (charge.type == Charge.Type.HOTEL_TAX) {
                DisplayText.factory.resource(ChargeLabels.hotelTax)
            } else {
                // The second element of the rate-table entry is used as the label resource.
                DisplayText.factory.resource(it.second)
            }
        } ?: DisplayText.factory.none,
        chargeValue = when (charge) {
            is FlatCharge -> charge.amount.toPriceText(charge.currency)
            is DiscountItem -> charge.percentage.withScale(1, RoundingStrategy.Down).let {
                // The percentage is cut to one decimal place with a downward rounding strategy, so
                // 12.37 is shown as 12.3%.
                DisplayText.factory.string("$it%")
            }
        },
        chargeFrequency = when (charge) {
            is FlatCharge -> HotelFeeRates.personAndLandeVo[charge.frequency]?.let { DisplayText.factory.resource(it) } ?: DisplayText.factory.none
            is DiscountItem -> {
                // Discounts carry no frequency, so their third text is empty. Flat charges whose
                // frequency has no entry in personAndLandeVo are shown the same way.
                DisplayText.factory.none
            }
        }
    )
}
