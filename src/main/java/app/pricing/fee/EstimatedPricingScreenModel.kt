/*
 * Loads a hotel's taxes and fees once and turns them, together with the configured room stay
 * charges, into a display-ready pricing state. Construction starts a coroutine in screenModelScope
 * on the given dispatcher that asks the pricing repository about the configured hotel id. A
 * non-null result goes through buildScreenState and is published with a compare-and-set loop.
 * Observers read the StateFlow, which starts at Init and stays there when the call throws or
 * returns null, since nothing else in this class writes it. buildScreenState reads only the
 * configuration and the response.
 */
package app.pricing.fee

import decimal.Decimal
import decimal.RoundingStrategy
import ui.displaytext.DisplayText
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import chi.mobile.model.Charge
import chi.mobile.model.DiscountItem
import chi.mobile.model.FlatCharge
import app.format.formatCurrency
import app.mvi.StateHolder
import app.pricing.offer.EstimatedPricingConfiguration
import app.pricing.offer.FeeTypes
import app.pricing.offer.HotelFeeRates
import app.pricing.offer.Label
import pricing.hotel.HotelTaxResponse
import pricing.hotel.PricingRepository
import app.rates3.RateTypes
import app.screenmodel.ScreenModelOwner
import app.screenmodel.screenModelScope
import totals.RoomTotals
import totals.TaxTotal

/**
 * The dispatcher defaults to Dispatchers.Default; passing another one moves the load, for example
 * onto a test dispatcher.
 */
class EstimatedPricingScreenModel(
    private val estimatedPricingConfiguration: EstimatedPricingConfiguration,
    private val pricingRepository: PricingRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : StateHolder<ScreenState>, ScreenModelOwner {

    /**
     * Only the init coroutine writes this flow; state exposes it read-only.
     */
    private val mutableState: MutableStateFlow<ScreenState> = MutableStateFlow(ScreenState.Init)
    override val state: StateFlow<ScreenState> = mutableState.asStateFlow()

    val configuration: EstimatedPricingConfiguration
        get() = estimatedPricingConfiguration

    init {
        // Runs as soon as the object is constructed, so the repository call starts before any
        // collector subscribes.
        screenModelScope.launch(dispatcher) {
            // runCatching turns a thrown exception into a failure result, and only onSuccess is
            // handled, so a failed load leaves the state unchanged.
            runCatching {
                pricingRepository.getHotelTaxesAndFees(configuration.hotelId)
            }.onSuccess {
                // A null response is ignored and the state stays as it was.
                it?.let { response ->
                    var updateState: Boolean

                    // Retry until the new state replaces the one that was read.
                    do {
                        // buildScreenState runs again on every attempt; compareAndSet succeeds
                        // only if the state still equals the value just read, otherwise the loop
                        // re-reads and retries.
                        val value = mutableState.value
                        updateState = mutableState.compareAndSet(value, buildScreenState(response))
                    } while (!updateState)
                }
            }
        }
    }

    /**
     * Builds a Ready state from the first room stay in the configuration, the configured fee list
     * and the repository's tax list. With no room stay, roomTotals and currency are null, nights
     * is 0 and the grand total is a formatted zero.
     */
    private fun buildScreenState(response: HotelTaxResponse): ScreenState {
        val fees = estimatedPricingConfiguration.fees
        val roomStay = estimatedPricingConfiguration.roomStayCharges.firstOrNull()

        // Itemized fee amounts of the room stay; each entry's key names a fee type, and its value
        // is the amount shown for percentage fees.
        val fuel = roomStay?.fees?.itemizedValues
        val grandTotal = roomStay?.totalAfterTax ?: Decimal.zero
        val avgNightly = roomStay?.avgNightlyBeforeTaxFees
        val nights = roomStay?.nights ?: 0
        val currency = roomStay?.currency

        val fuelItems = mutableListOf<Label.SingleLabel>()

        // Null when there is no room stay; a missing nightly or total amount becomes
        // DisplayText.none rather than dropping the whole totals object.
        val totals: RoomTotals? = roomStay?.let { stay ->
            val avgNightlyString =
                avgNightly?.let { it.formatCurrency(currency, true, false) }
                    ?: DisplayText.none
            val totalString =
                stay.totalBeforeTaxFees?.let { it.formatCurrency(currency, true, false) }
                    ?: DisplayText.none

            RoomTotals(
                date = stay.startDate,
                nights = nights,
                totalBeforeFees = totalString,
                avgNightlyBeforeFees = avgNightlyString,
            )
        }

        // Each itemized fee is matched to the first configured fee whose type equals
        // Charge.Type.find of the entry key; entries with no match add no label, so feeItems can
        // be shorter than the itemized map.
        fuel?.let {
            for (item in it) {
                fees.firstOrNull { charge -> charge.type == Charge.Type.find(item.key) }?.let { charge ->
                    val rateType = HotelFeeRates.hotelFeeRates[charge.type]?.second?.let {
                        DisplayText.resource(
                            resource = it
                        )
                    } ?: DisplayText.none

                    // Prefers the long description and falls back to the short one when it is
                    // empty; if both are empty, no description text is appended below.
                    val description = charge.description.long.ifEmpty {
                        charge.description.short
                    }
                    // The when expression has no else branch, so every Charge reaching it must be
                    // a FlatCharge or a DiscountItem, and a new subtype needs its own branch here.
                    // Each branch yields the label text paired with the amount text.
                    val model = when (charge) {
                        is FlatCharge -> {
                            // Flat fees show the charge's own amount both inside the label and as
                            // the amount column.
                            val formattedAmount = charge.amount.formatCurrency(currency, true)
                            Pair(
                                DisplayText.joinList(
                                    list = buildList {
                                        add(
                                            DisplayText.resource(
                                                resource = FeeTypes.taxAddOn,
                                                args = arrayOf(
                                                    rateType,
                                                    formattedAmount
                                                )
                                            )
                                        )
                                        if (description.isNotEmpty()) {
                                            add(
                                                DisplayText.string(
                                                    string = description
                                                )
                                            )
                                        }
                                    },
                                    separator = DisplayText.space,
                                ), formattedAmount
                            )
                        }

                        is DiscountItem -> {
                            // Percentage fees show the percentage truncated to one decimal, so
                            // 12.37 becomes 12.3, and take their amount from the room stay's
                            // itemized value.
                            Pair(
                                DisplayText.joinList(
                                    list = buildList {
                                        add(
                                            DisplayText.resource(
                                                resource = FeeTypes.restaurantFee,
                                                args = arrayOf(
                                                    rateType,
                                                    charge.percentage
                                                        .withScale(1, RoundingStrategy.Down)
                                                )
                                            )
                                        )
                                        if (description.isNotEmpty()) {
                                            add(
                                                DisplayText.string(
                                                    string = description
                                                )
                                            )
                                        }
                                    },
                                    separator = DisplayText.space,
                                ),
                                item.value.formatCurrency(currency, true)
                            )
                        }
                    }
                    fuelItems.add(
                        element = Label.SingleLabel(
                            label = model.first,
                            amount = model.second
                        )
                    )
                }
            }
        }


        // One TaxTotal is added per response tax, in response order, so taxTotals stays
        // index-aligned with the taxes list in Ready.
        val taxesAndFees = mutableListOf<TaxTotal>()
        for (tax in response.taxes) {
            // Only a HOTEL_TAX that is a DiscountItem shows a percentage, truncated to one
            // decimal; any type not listed falls to earlyBirdRate.
            var rate = when (tax.type) {
                Charge.Type.HOTEL_TAX -> {
                    if (tax is DiscountItem) {
                        DisplayText.resource(
                            resource = RateTypes.groupRate,
                            args = arrayOf(
                                tax.percentage.withScale(1, RoundingStrategy.Down)
                            )
                        )
                    } else {
                        DisplayText.none
                    }
                }

                Charge.Type.HOTEL_RESORT_FEE -> {
                    DisplayText.resource(
                        resource = RateTypes.seasonalRate,
                    )
                }

                Charge.Type.HOTEL_FLAT_TAX -> {
                    DisplayText.resource(
                        resource = RateTypes.weekendRate,
                    )
                }

                else -> {
                    DisplayText.resource(
                        resource = RateTypes.earlyBirdRate
                    )
                }
            }

            // The amount is looked up in the room stay's itemized taxes by the enum name of the
            // tax type, such as "HOTEL_TAX".
            val taxTotal = roomStay?.taxes?.itemizedValues?.get(tax.type.name)?.let {
                // For HOTEL_TAX in a tax-inclusive response the amount is replaced by the
                // lastMinuteRate text; a null taxInclusive counts as not inclusive.
                if ((tax.type == Charge.Type.HOTEL_TAX) && (response.taxInclusive == true)) {
                    DisplayText.resource(
                        resource = RateTypes.lastMinuteRate
                    )
                } else {
                    it.formatCurrency(currency, true, false)
                }
            }
            // When no itemized amount is found, the entry keeps its slot with both rate and total
            // set to none instead of being skipped.
            taxesAndFees.add(
                element = if (taxTotal != null) {
                    TaxTotal(
                        rate = rate,
                        total = taxTotal
                    )
                } else {
                    TaxTotal(
                        rate = DisplayText.none,
                        total = DisplayText.none
                    )
                }
            )
        }
        // currencyCode is null when there is no room stay; roomIndex is copied unchanged from the
        // configuration.
        return ScreenState.Ready(
            roomTotals = totals,
            feeItems = fuelItems.toList(),
            taxTotals = taxesAndFees,
            currencyCode = currency?.code,
            taxes = response.taxes,
            grandTotal = grandTotal.formatCurrency(currency, true, false),
            roomIndex = estimatedPricingConfiguration.roomIndex
        )
    }
}
