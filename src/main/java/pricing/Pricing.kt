package pricing

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.booking.toChargeItems
import app.pricing.PricingModel
import app.pricing.fee.EstimatedPricingScreenModel
import app.pricing.fee.FeeItemsScreenModel
import app.pricing.offer.EstimatedPricingConfiguration
import chi.mobile.design.ChoiceCloseNavigationIcon as closeNavigationIcon
import chi.mobile.model.Currency2
import chi.mobile.model.ItemizedTaxFeeAmount2
import chi.mobile.model.RoomStayCharges2
import com.drabenix.androiddata.service.webapi.model.response.ItemizedTaxFeeAmount
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import decimal.Decimal
import kotlinx.datetime.LocalDate as LocalDate2
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import pricing.detail.ui.EstimatedPricing
import pricing.detail.ui.FeeInformation
import resources.PricingStrings
import scaffold.BasicScaffold
import theme.AppTheme
import ui.displaytext.DisplayText

/**
 * Puts a [PricingModel] (web API charges) in the ComposeView of a Java list row: the nightly price,
 * then the total and the fee disclosure. An interactive price opens its details (estimated pricing
 * when there is a total, else the fees) in a dialog on click.
 */
object Pricing {

    @JvmStatic
    fun bind(view: ComposeView, model: PricingModel, interactive: Boolean) {
        view.setContent {
            AppTheme {
                Content(model, interactive)
            }
        }
    }

    @Composable
    private fun Content(model: PricingModel, interactive: Boolean) {
        var details by remember(model) { mutableStateOf<PricingModel.Details?>(null) }
        details?.let { shown -> DetailsDialog(model, shown, onDismiss = { details = null }) }

        Column(modifier = if (interactive) Modifier.clickable { details = model.details } else Modifier) {
            NightlyPricing(model.nightlyRateModel, model.strikethroughRateModel)
            model.totalRateModel?.let {
                if (interactive) DecoratedTotalPricing(it) else TotalPricing(it)
            }
            model.feeDisclosureModel?.let {
                FeeDisclosure(it.label, showInfoIcon = interactive && model.totalRateModel == null)
            }
        }
    }

    @Composable
    private fun DetailsDialog(model: PricingModel, details: PricingModel.Details, onDismiss: () -> Unit) {
        Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
            when (details) {
                is PricingModel.Details.PricingDetails -> BasicScaffold(
                    title = { DisplayText.fromResource(PricingStrings.pricingDetailsTitle) },
                    navigationIcon = { closeNavigationIcon(onClick = onDismiss) }
                ) {
                    val configuration = EstimatedPricingConfiguration(
                        hotelId = details.configuration.hotelId,
                        fees = model.applicableFees.toChargeItems(),
                        roomStayCharges = details.configuration.roomStayCharges.map { it.toRoomStayItem() },
                    )
                    EstimatedPricing(koinInject<EstimatedPricingScreenModel>(parameters = { parametersOf(configuration) }))
                }

                is PricingModel.Details.FeeDetails -> BasicScaffold(
                    title = { DisplayText.fromResource(PricingStrings.feeDetailsTitle) },
                    navigationIcon = { closeNavigationIcon(onClick = onDismiss) }
                ) {
                    FeeInformation(koinInject<FeeItemsScreenModel>(parameters = { parametersOf(model.applicableFees.toChargeItems()) }))
                }
            }
        }
    }

    // The web API charges as the estimated-pricing screen reads them (as app.booking maps a RoomStayDetails).
    private fun RoomStayCharges.toRoomStayItem(): RoomStayCharges2 = RoomStayCharges2(
        startDate = LocalDate2(startDate.year, startDate.monthOfYear, startDate.dayOfMonth),
        endDate = LocalDate2(endDate.year, endDate.monthOfYear, endDate.dayOfMonth),
        nights = nights,
        ratePlanCode = ratePlanCode,
        avgNightlyBeforeTaxFees = avgNightlyBeforeTax?.let(::Decimal),
        avgNightlyAfterTax = avgNightlyAfterTax?.let(::Decimal),
        avgNightlyPoints = avgNightlyPoints?.let(::Decimal),
        totalBeforeTax = beforeTax?.let(::Decimal),
        totalAfterTax = afterTax?.let(::Decimal),
        currency = currency?.let {
            Currency2(
                code = it.code.orEmpty(),
                description = it.description.orEmpty(),
                symbol = it.symbol.orEmpty(),
                decimalPlaces = it.decimalPlaces?.toInt() ?: 2,
            )
        },
        taxes = taxes.itemized(),
        fees = fees.itemized(),
    )

    private fun ItemizedTaxFeeAmount?.itemized(): ItemizedTaxFeeAmount2? =
        this?.takeIf { !it.itemizedValues.isNullOrEmpty() }?.let { amount ->
            ItemizedTaxFeeAmount2(
                amount = Decimal(amount.total),
                itemizedValues = amount.itemizedValues?.mapValues { (_, value) -> Decimal(value.toDouble()) } ?: emptyMap(),
            )
        }
}
