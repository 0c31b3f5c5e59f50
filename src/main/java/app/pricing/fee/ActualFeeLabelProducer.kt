package app.pricing.fee

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.keys.ShapeRegistry
import app.pricing.offer.FeeTypes
import app.pricing.offer.HotelFeeRates
import app.pricing.offer.Label
import chi.mobile.model.Currency2
import chi.mobile.model.DiscountItem
import chi.mobile.model.FlatCharge
import chi.mobile.model.ItemizedTaxFeeAmount2
import chi.mobile.model.RoomStayCharges2
import decimal.Decimal
import decimal.RoundingStrategy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.format.formatCurrency
import ui.displaytext.DisplayText
import ui.displaytext.resourceText

/**
 * Builds one label per charge for every room stay. Building the labels also adds inclusive flat
 * charges to total as a side effect.
 */
public class ActualFeeLabelProducer(
    public val feeConfiguration: FeeConfiguration,
) : PricingSource {
    /**
     * pointsRate decides every inclusive/exclusive branch below.
     */
    private val taxInclusive = feeConfiguration.pointsRate
    /**
     * This is the number of room stays, shown only in the inclusive per-room-per-stay text.
     */
    private val roomCount = feeConfiguration.roomStayCharges.size

    /**
     * total is reset to zero at the start of each collection of feeModels and is then added to
     * while the labels are built.
     */
    override var total: Decimal by mutableStateOf(Decimal.ZERO)

    override val feeModels: Flow<FeeModel> =
        flow {
            total = Decimal.ZERO
            val labels = mutableListOf<Label?>()
            // Labels are in room-major order: 2 rooms with 3 charges give 6 slots, room 1's
            // charges first. index + 1 makes room numbers start at 1.
            feeConfiguration.roomStayCharges.forEachIndexed { index, roomStayCharges ->
                feeConfiguration.charges.forEach { charge ->
                    val label =
                        when (charge) {
                            is FlatCharge -> buildFlatCharge(charge, roomStayCharges, index.plus(1))
                            is DiscountItem -> buildPercentageCharge(roomStayCharges, charge)
                        }

                    labels.add(label)
                }
            }

            // Null labels, from frequencies with no builder, are dropped here, so the list can be
            // shorter than rooms × charges.
            emit(FeeModel(taxInclusive, labels.filterNotNull()))
        }

    // Flat charges use their own currency, or the stay's when they have none, and are built according to their
    // frequency; any other frequency yields no label
    private fun buildFlatCharge(
        flatCharge: FlatCharge,
        stayCharge: RoomStayCharges2,
        currentRoomNumber: Int,
    ): Label? {
        val currency = flatCharge.currency ?: stayCharge.currency

        // A frequency not listed below yields null, and that label is filtered out in feeModel.
        return when (flatCharge.frequency) {
            FlatCharge.Frequency.PER_ROOM_PER_NIGHT -> buildPerRoomPerNightCharge(flatCharge, stayCharge, currency, currentRoomNumber)
            FlatCharge.Frequency.PER_PERSON_PER_STAY -> buildPerPersonPerStayCharge(flatCharge, stayCharge, currency)
            FlatCharge.Frequency.PER_ROOM_PER_STAY -> buildPerRoomPerStayCharge(flatCharge, stayCharge, currency)
            FlatCharge.Frequency.PER_PERSON_PER_NIGHT -> buildPerPersonPerNightCharge(flatCharge, stayCharge, currency)
            else -> null
        }
    }

    // Percentage charges are shown in two ways: when the fee is inclusive, the room service surcharge text with the
    // fee name, and when it is exclusive, the percentage label. Both use the itemized amount as content description
    private fun buildPercentageCharge(
        stayCharges: RoomStayCharges2,
        percentageCharge: DiscountItem,
    ): Label {
        // This branch never touches total; only flat charges add to it.
        if (taxInclusive) {
            val feeType = FeeTypes.roomServiceSurcharge
            val feeRate = HotelFeeRates.hotelFeeRates[percentageCharge.type]
            val feeRateType = feeRate?.first?.resourceText() ?: DisplayText.none
            val digitText = feeType.resourceText(feeRateType)

            // Itemized values are keyed by the fee type's name. A missing fees object or key gives
            // no content description.
            val itemizedFees = stayCharges.fees?.itemizedValues
            val contentDescription =
                itemizedFees
                    ?.get(percentageCharge.type.name)
                    ?.let { it.formatCurrency(stayCharges.currency, showDecimalPlaces = false) }
                    ?: DisplayText.none

            return Label.SingleLabel(
                label = digitText,
                amount = contentDescription,
            )
        }

        val digitText = buildPercentageLabel(percentageCharge)
        val itemizedFees = stayCharges.fees?.itemizedValues
        val contentDescription =
            itemizedFees
                ?.get(percentageCharge.type.name)
                ?.let { it.formatCurrency(stayCharges.currency, showDecimalPlaces = false) }
                ?: DisplayText.none

        return Label.SingleLabel(
            label = digitText,
            amount = contentDescription,
        )
    }

    // When fees are inclusive, the charge amount is added to the total and shown directly; otherwise the per-fee
    // value is taken from the itemized map, defaulting to none when the data is missing
    private fun taxAmountFor(
        flatCharge: FlatCharge,
        feeData: ItemizedTaxFeeAmount2?,
        currency: Currency2?,
    ): DisplayText {
        // inclusive fees are added to the running total
        if (taxInclusive) {
            // This runs once per call. Per-person-per-night charges call it once per guest, so
            // with 3 guests and an amount of 10.00 the total grows by 30.00 per room.
            total = total.plus(flatCharge.amount)
            return flatCharge.amount.formatCurrency(
                currency = currency,
                showDecimalPlaces = false,
            )
        }

        return feeData
            ?.itemizedValues
            ?.get(flatCharge.type.name)
            ?.let { it.formatCurrency(currency, showDecimalPlaces = false) }
            ?: DisplayText.none
    }

    // Person-per-night charges repeat the line for each guest, with the fee name, amount and number of nights
    private fun buildPerPersonPerNightCharge(
        flatCharge: FlatCharge,
        stayCharges: RoomStayCharges2,
        currency: Currency2?,
    ): Label {
        val feeType = flatCharge.type
        val feeRate = HotelFeeRates.hotelFeeRates[feeType]
        val feeName = feeRate?.first?.let { DisplayText.fromResource(it) } ?: DisplayText.none
        val guestLineItems = mutableListOf<Pair<DisplayText, DisplayText>>()

        // Guests are numbered from 1. With zero guests the range is empty and the MultiLabel has
        // no items.
        for (guest in 1..feeConfiguration.guests) {
            val digitText =
                FeeTypes.gratuityFee.resourceText(
                    guest,
                    feeName,
                    flatCharge.amount.formatCurrency(
                        currency = flatCharge.currency,
                        showDecimalPlaces = false,
                    ),
                    DisplayText.pluralsText(ShapeRegistry.squareShape, stayCharges.nights, stayCharges.nights),
                )
            // Evaluated inside the loop, so an inclusive charge is added to total once per guest.
            val contentDescription = taxAmountFor(flatCharge, stayCharges.fees, currency)

            guestLineItems.add(Pair(digitText, contentDescription))
        }

        return Label.MultiLabel(guestLineItems)
    }

    // Person-per-stay charges show the fee name and amount together with the number of guests
    private fun buildPerPersonPerStayCharge(
        flatCharge: FlatCharge,
        stayCharges: RoomStayCharges2,
        currency: Currency2?,
    ): Label {
        val feeType = flatCharge.type
        val feeRate = HotelFeeRates.hotelFeeRates[feeType]
        val feeName = feeRate?.first?.let { DisplayText.fromResource(it) } ?: DisplayText.none

        val digitText =
            FeeTypes.minimumFee.resourceText(
                feeName,
                flatCharge.amount.formatCurrency(
                    currency = flatCharge.currency,
                    showDecimalPlaces = false,
                ),
                DisplayText.pluralsText(ShapeRegistry.triangleShape, feeConfiguration.guests, feeConfiguration.guests),
            )
        val contentDescription =
            taxAmountFor(
                flatCharge = flatCharge,
                feeData = stayCharges.fees,
                currency = currency,
            )

        return Label.SingleLabel(
            label = digitText,
            amount = contentDescription,
        )
    }

    // Per-room-per-night charges have two display modes: the standard fee text when fees are exclusive, and a joined
    // two-part description with the total for all nights when the fee is inclusive, which is also added to the total
    private fun buildPerRoomPerNightCharge(
        flatCharge: FlatCharge,
        stayCharges: RoomStayCharges2,
        currency: Currency2?,
        currentRoomNumber: Int,
    ): Label {
        val feeType = flatCharge.type
        val feeRate = HotelFeeRates.hotelFeeRates[feeType]
        val feeName = feeRate?.first?.let { DisplayText.fromResource(it) } ?: DisplayText.none

        if (taxInclusive) {
            // The inclusive amount covers every night, e.g. 25.00 × 3 nights = 75.00, which is
            // added to total and shown as the content description.
            val totalFee = flatCharge.amount.times(Decimal(stayCharges.nights))
            total = total.plus(totalFee)

            // Joins the room number with the fee name, and the per-night amount with the night
            // count.
            val digitText =
                DisplayText.joinList(
                    listOf(
                        FeeTypes.surchargeFee.resourceText(currentRoomNumber, feeName),
                        FeeTypes.fallbackFee.resourceText(
                            flatCharge.amount.formatCurrency(currency, showDecimalPlaces = false),
                            DisplayText.pluralsText(ShapeRegistry.squareShape, stayCharges.nights, stayCharges.nights),
                        ),
                    ),
                    DisplayText.space,
                )
            val contentDescription =
                totalFee.formatCurrency(
                    currency = currency,
                    showDecimalPlaces = false,
                )
            return Label.SingleLabel(digitText, contentDescription)
        }

        // for exclusive we have the amount for the fee type
        val digitText =
            FeeTypes.minimumFee.resourceText(
                feeName,
                flatCharge.amount.formatCurrency(
                    currency = currency,
                    showDecimalPlaces = false,
                ),
                DisplayText.pluralsText(ShapeRegistry.squareShape, stayCharges.nights, stayCharges.nights),
            )
        val contentDescription =
            taxAmountFor(
                flatCharge = flatCharge,
                feeData = stayCharges.fees,
                currency = currency,
            )

        return Label.SingleLabel(
            label = digitText,
            amount = contentDescription,
        )
    }

    // Per-room-per-stay charges similarly support inclusive/exclusive modes, and the inclusive variant adds the room
    // count to the text
    private fun buildPerRoomPerStayCharge(
        flatCharge: FlatCharge,
        stayCharges: RoomStayCharges2,
        currency: Currency2?,
    ): Label {
        val feeType = flatCharge.type
        val feeRate = HotelFeeRates.hotelFeeRates[feeType]
        val feeName = feeRate?.first?.let { DisplayText.fromResource(it) } ?: DisplayText.none

        // The inclusive text shows the room count, while the content description comes from
        // taxAmountFor, which adds the amount to total once for each room stay.
        if (taxInclusive) {
            val digitText =
                FeeTypes.minimumFee.resourceText(
                    feeName,
                    flatCharge.amount.formatCurrency(
                        currency = flatCharge.currency,
                        showDecimalPlaces = false,
                    ),
                    DisplayText.pluralsText(ShapeRegistry.starShape, roomCount, roomCount),
                )
            val contentDescription =
                taxAmountFor(
                    flatCharge = flatCharge,
                    feeData = stayCharges.fees,
                    currency = currency,
                )
            return Label.SingleLabel(
                label = digitText,
                amount = contentDescription,
            )
        }

        // for exclusive we have the amount for the fee type
        val digitText =
            FeeTypes.baseFee.resourceText(
                feeName,
                flatCharge.amount.formatCurrency(
                    currency = flatCharge.currency,
                    showDecimalPlaces = false,
                ),
            )
        val contentDescription =
            taxAmountFor(
                flatCharge = flatCharge,
                feeData = stayCharges.fees,
                currency = currency,
            )

        return Label.SingleLabel(
            label = digitText,
            amount = contentDescription,
        )
    }

    // Percentage charges show the fee name with the percentage rounded down to one decimal; when the fee is
    // inclusive, the no-fee text for the same fee name is joined after it
    private fun buildPercentageLabel(percentageCharge: DiscountItem): DisplayText {
        val feeType = percentageCharge.type
        val feeRate = HotelFeeRates.hotelFeeRates[feeType]
        val feeName = feeRate?.first?.let { DisplayText.fromResource(it) } ?: DisplayText.none
        // The percentage is rounded down to one decimal, so 12.38 is shown as "12.3%".
        val feePercentage = DisplayText.fromString(
            "${
                percentageCharge.percentage.withScale(1, roundingMode = RoundingStrategy.Down)
            }%",
        )

        val feeText =
            DisplayText.fromResource(
                FeeTypes.baseFee,
                feeName,
                feePercentage,
            )

        // When inclusive, the noFee text for the same fee name follows the percentage text after
        // the separator.
        if (taxInclusive) {
            return DisplayText.joinList(
                listOf(
                    feeText,
                    DisplayText.fromResource(FeeTypes.noFee, feeName),
                ),
                DisplayText.space,
            )
        }

        return feeText
    }
}
