/*
 * Turns the repository cart's taxes into label and value text rows and publishes them as
 * TaxesAndFeesState. The init collector runs for the screen model scope's lifetime. On each cart
 * or hotel data change it resolves the currency. It then either resets to InitState when there is
 * no cart, or rebuilds every row through updateTaxBreakdown and emits SuccessState.
 */
package chi.mobile.feature.booking.screenmodel

import app.hotel6.BookingHotel
import app.provider.ProviderLookupApi
import app.screenmodel.screenModelScope
import tax.TaxStrings
import money.MoneyFormat
import booking2.ShoppingCart
import chi.mobile.model.Charge
import chi.mobile.model.Currency
import chi.mobile.model.DiscountItem
import chi.mobile.model.FlatCharge
import decimal.RoundingStrategy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import repository.ReservationRepository
import ui.displaytext.DisplayText

class TaxesAndFeesScreenModel(
    private val bookingRepository: ReservationRepository,
    private val configsService: ProviderLookupApi,
) : TaxesAndFeesScreenModelApi {
    private val mutableState: MutableStateFlow<TaxesAndFeesState> =
        MutableStateFlow(TaxesAndFeesState.InitState)
    override val state: StateFlow<TaxesAndFeesState> = mutableState.asStateFlow()

    init {
        screenModelScope.launch {
            // combine waits until both flows have emitted, then reruns when either changes, so
            // tax-inclusion changes also rebuild the rows; collect() only drives these side
            // effects.
            combine(
                bookingRepository.shoppingCart,
                bookingRepository.messages
            ) { cart, hotelData ->
                val currency = configsService.getCurrency((cart?.reservationCharges?.currencyCode ?: Currency.default.code))
                if (cart != null) {
                    updateTaxBreakdown(cart, hotelData, currency)
                } else {
                    // Clears rows left from an earlier cart.
                    mutableState.value = TaxesAndFeesState.InitState
                }
            }.collect()
        }
    }

    private fun updateTaxBreakdown(cart: ShoppingCart, hotelData: BookingHotel, currency: Currency) {
        val chargeList = buildList {
            addAll(cart.taxes)
        }

        val taxList =
            mutableListOf<Pair<DisplayText, DisplayText>>()

        // One row per charge, in cart.taxes order; other charge types get a none() label.
        chargeList.forEach { charge ->
            val displayText = when (charge.type) {
                Charge.Type.HOTEL_TAX -> DisplayText.factory.resource(TaxStrings.hotelTax())
                Charge.Type.HOTEL_FLAT_TAX -> DisplayText.factory.resource(TaxStrings.flatTax())
                Charge.Type.HOTEL_RESORT_FEE -> DisplayText.factory.resource(TaxStrings.resortFee())
                else -> {
                    DisplayText.factory.none()
                }
            }
            val valueText = DisplayText.factory.joinList(
                list = buildList {
                    // Only labels unequal to DisplayText.Empty get a value, which starts with a
                    // space; the parts join with no separator.
                    if (displayText != DisplayText.Empty) {
                        add(DisplayText.factory.string(" "))
                        // A hotel tax at a tax-inclusive hotel shows the included text, even when
                        // the charge is a FlatCharge.
                        if (charge.type == Charge.Type.HOTEL_TAX && hotelData.isTaxInclusive) {
                            add(DisplayText.factory.resource(TaxStrings.taxIncluded()))
                        } else if (charge is FlatCharge) {
                            // Rounded down to two decimals, so 12.349 shows as 12.34, and printed
                            // without the currency code.
                            add(MoneyFormat.format(charge.amount.withScale(2, RoundingStrategy.Down), currency, includeCurrencyCode = false))
                            val frequency = charge.frequency
                            frequency.label?.let { label ->
                                if (charge.frequency != FlatCharge.Frequency.NONE && charge.frequency.label != null) {
                                    add(DisplayText.factory.string(" "))
                                    add(DisplayText.factory.string(label.lowercase()))
                                }
                            }
                        } else if (charge is DiscountItem) {
                            // One decimal, rounded down: 7.89 gives 7.8%.
                            add(DisplayText.factory.string("${charge.percentage.withScale(1, RoundingStrategy.Down)}%"))
                        }
                    } else {
                        add(DisplayText.factory.none())
                    }
                },
                separator = DisplayText.Empty,
            )
            taxList.add(Pair(displayText, valueText))
        }

        // An empty taxes list still gives SuccessState with no rows.
        mutableState.value = TaxesAndFeesState.SuccessState(taxList.toList())
    }
}
