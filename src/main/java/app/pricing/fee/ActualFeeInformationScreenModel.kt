package app.pricing.fee

import app.pricing.offer.FeeTypes
import app.pricing.offer.HotelFeeRates
import app.pricing.offer.Label
import chi.mobile.model.Charge
import chi.mobile.model.DiscountItem
import chi.mobile.model.FlatCharge
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.format.formatCurrency
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

/**
 * Implementation of [FeeItemsScreenModel] responsible for formatting fee charges into
 * user-facing labels. Each [Charge] (flat or percentage) becomes one [Label.SingleLabel].
 */
public class ActualFeeInformationScreenModel(public val charges: List<Charge>) :
    FeeItemsScreenModel {
    /**
     * This is a cold flow: each collection maps the charges again and emits a single list in the
     * same order as charges. No charges gives an empty list.
     */
    override fun feeItemsFlow(): Flow<List<Label.SingleLabel>> =
        flow {
            emit(
                charges.map { charge ->
                    when (charge) {
                        is FlatCharge -> createFlatFeeItem(charge)
                        is DiscountItem -> createPercentageFeeItem(charge)
                    }
                },
            )
        }

    /**
     * Constructs the formatted label for a percentage-based charge: the room service surcharge
     * text with the fee type's name, and no amount.
     */
    private fun createPercentageFeeItem(charge: DiscountItem): Label.SingleLabel {
        val feeType = FeeTypes.roomServiceSurcharge
        // An unknown charge type still produces a label, with DisplayText.none as the fee name
        // argument.
        val feeRate = HotelFeeRates.hotelFeeRates[charge.type]
        val feeRateType = feeRate?.first?.resourceText() ?: DisplayText.none

        return Label.SingleLabel(
            label = feeType.resourceText(feeRateType),
            amount = DisplayText.none,
        )
    }

    /**
     * Constructs the formatted label for a fixed charge. The label is the charge's description
     * (or its fallback), and the amount text combines the fee type, the formatted amount
     * and the frequency.
     */
    private fun createFlatFeeItem(charge: FlatCharge): Label.SingleLabel {
        val feeRate = HotelFeeRates.hotelFeeRates[charge.type]
        val feeRateType = feeRate?.first?.resourceText() ?: DisplayText.none

        // An unknown frequency becomes DisplayText.none rather than dropping the label.
        val frequency = HotelFeeRates.personAndLandeVo[charge.frequency]
        val feeFrequency = frequency?.resourceText() ?: DisplayText.none

        val (typeLabel, frequencyLabel) = Pair(feeRateType, feeFrequency)
        var formattedAmount = charge.amount.formatCurrency(charge.currency, showDecimalPlaces = true)

        // The primary description is used unless it is empty, then the fallback; if both are empty
        // the label is none.
        val descriptor =
            charge.description.long.ifEmpty { charge.description.short }
                .takeIf { it.isNotEmpty() }
                ?.let { DisplayText.fromString(it) } ?: DisplayText.none

        // Type, amount and frequency are passed in this order and must match the placeholders of
        // the petFee resource.
        return Label.SingleLabel(
            label = descriptor,
            amount =
                DisplayText.fromResource(
                    FeeTypes.petFee,
                    typeLabel,
                    formattedAmount,
                    frequencyLabel,
                ),
        )
    }
}
