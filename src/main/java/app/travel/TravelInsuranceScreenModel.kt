/*
 * Decides whether to offer travel insurance during checkout, fetches a quote for eligible stays,
 * and reports the guest's product choice. Calling purchase runs the eligibility checks and either
 * stores a quote or clears it. The stored quote and the loading flag are combined into the
 * PurchaseState that the init block copies into state. selectQuote and onContinue read the same
 * quote: the first emits a PurchaseDecisionMade event for the chosen product, and the second
 * records whether the first positively priced product was taken or declined.
 */
package app.travel

import androidx.compose.runtime.mutableStateOf
import app.di.TravelInsuranceService
import app.format.formatCurrency
import app.provider.ProviderLookupApi
import app.rateplan.RatePlanClassifier
import app.screenmodel.screenModelScope
import app.validation.ValidationResult
import booking2.ShoppingCart
import client.isExcludedClient
import kotlinx.datetime.LocalDate as LocalDate2
import decimal.Decimal
import decimal.toDecimal
import app.firebase.Firebase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger2
import chi.mobile.model.Currency2
import webapi.model.Address2
import travelinsurance.model.CheckoutContext
import travelinsurance.model.DeviceDetails
import travelinsurance.model.Guest2
import travelinsurance.model.Product
import travelinsurance.model.QuoteRequest
import travelinsurance.model.QuoteResponse
import travelinsurance.model.Rating2
import travelinsurance.model.RecordDecisionRequest
import validation.PostalCodeValidator

/**
 * Implements TravelInsuranceScreen for checkout. The service supplies quotes and records
 * decisions, and the Firebase flag turns the whole feature on or off.
 */
class ActualTravelInsuranceScreenModel(
    private val travelInsuranceProvider: TravelInsuranceService,
    private val networkDispatcher: CoroutineDispatcher = Dispatchers.Default,
    private val configsService: ProviderLookupApi,
    private val firebase: Firebase,
) : TravelInsuranceScreen {

    /**
     * Holds the quoteId of the selected product, not an error text, and the quoteId property reads
     * it back.
     */
    private val errorMessage = mutableStateOf<String?>(null)
    private var selectedProduct: Product? = null

    /**
     * Null means there is no usable quote, either because none was requested yet or because the
     * last request or eligibility check cleared it.
     */
    private val quoteFlow = MutableStateFlow<QuoteResponse?>(null)
    /**
     * Starts true so the screen shows EnterPostalCode until purchase runs.
     */
    private val loading = MutableStateFlow(true)

    val _screenState = MutableStateFlow<PurchaseState>(PurchaseState.Init)

    override val state: StateFlow<PurchaseState> = _screenState.asStateFlow()

    val _events = MutableSharedFlow<Any>(replay = 0, extraBufferCapacity = 1)
    override val events = _events.asSharedFlow()

    override val quoteId: String? get() = errorMessage.value

    /**
     * Both inputs to combine are StateFlows, so the first state emitted is EnterPostalCode (no
     * quote, loading true), and every later change to either flow re-derives the state.
     */
    init {
        screenModelScope.launch {
            createTravelInsuranceScreenState().collect(object : FlowCollector<PurchaseState> {
                override suspend fun emit(value: PurchaseState) {
                    _screenState.value = value
                }
            })
        }
    }

    // Clearing the quote also clears the current selection.
    private fun resetQuote() {
        quoteFlow.update { null }
        // Re-running selection on the now-null quote leaves selectedProduct null and emits a
        // PurchaseDecisionMade event with a null summary.
        selectQuote("")
    }

    private fun createTravelInsuranceScreenState(): Flow<PurchaseState> =
        combine(quoteFlow, loading) { quote, isLoading ->
            if (quote == null) {
                if (isLoading) {
                    PurchaseState.EnterPostalCode
                } else {
                    PurchaseState.NotAvailable
                }
            } else {
                // Products priced at zero or less are skipped. If none is priced above zero, the
                // screen is NotAvailable even though a quote exists.
                val firstProduct =
                    quote.products.firstOrNull { it.totalPrice.toDecimal() > Decimal.ZERO }
                if (firstProduct == null) {
                    PurchaseState.NotAvailable
                } else {
                    // Example: prices 0.00 and 49.99 skip the first product, so the screen shows
                    // the quote output with 49.99 formatted in the default currency.
                    PurchaseState.Available(
                        quote.output,
                        firstProduct.totalPrice.toDecimal().formatCurrency(
                            Currency2.default,
                            true
                        ),
                    )
                }
            }
        }

    /**
     * The selection and the quoteId property always change together here.
     */
    private fun setSelectedProduct(value: Product?) {
        selectedProduct = value
        setErrorMessage(value?.quoteId)
    }

    fun setErrorMessage(s: String?) {
        errorMessage.value = s
    }

    /**
     * Returns null when there is no quote or the product code is "NoProduct". Otherwise cxid and
     * treatmentId come from the current quote and the other fields from the product.
     */
    private fun createSummary(product: Product): InsurancePurchase? {
        val quote = quoteFlow.value
        return quote
            ?.takeIf {
                product.productCode != "NoProduct"
            }
            ?.let {
                InsurancePurchase(
                    cxid = quote.cxid,
                    treatmentId = quote.treatmentId,
                    productCode = product.productCode,
                    productName = product.productName,
                    totalPrice = product.totalPrice.toDecimal(),
                    quoteId = product.quoteId,
                    offerId = product.offerId
                )
            }
    }

    /**
     * Rebuilt on every read, so it follows later changes to both the selection and the quote.
     */
    override val insurancePurchase: InsurancePurchase?
        get() = selectedProduct?.let {
            createSummary(it)
        }

    override fun purchase(
        checkout: ShoppingCart,
        hotel: Hotel?,
        guest: TravelInsuranceGuest,
    ) {
        // Turned off before any gate so that every early return below shows NotAvailable instead of
        // EnterPostalCode.
        loading.update { false }
        // A missing company detail gives a null clientId, which is passed to isExcludedClient as
        // it is.
        val clientId =
            checkout.companyDetails?.companyId
        val ratePlanCode = checkout.ratePlanDetail.code
        val currency = checkout.reservationCharges.currencyCode

        // The gates run in a fixed order: feature flag, excluded client, rate plan, then currency.
        // The first one that fails logs its reason, clears the quote and stops, so no request is
        // sent.
        if (!firebase.isTravelInsuranceActive()) {
            Logger2.debugTagged(TAG, "Travel Insurance not available :: Feature Flag off")
            resetQuote()
            return
        }

        if (clientId.isExcludedClient()) {
            Logger2.debugTagged(TAG, "Travel Insurance not available :: ClientId: $clientId")
            resetQuote()
            return
        }

        if (RatePlanClassifier.isSrdOrPpcPlan(ratePlanCode)) {
            Logger2.debugTagged(TAG, "Travel Insurance not available :: RatePlan: $ratePlanCode")
            resetQuote()
            return
        }

        // Only carts priced in the default currency are quoted. A null currency code also fails
        // this check.
        if (currency != Currency2.default.code) {
            Logger2.debugTagged(TAG, "Travel Insurance not available :: Currency Code: $currency")
            resetQuote()
            return
        }

        val hotelCountry = hotel?.address?.country
        val hotelPostalCode = hotel?.address?.postalCode

        // A quote is requested only for a hotel in the US that has a non-empty postal code. Every
        // other hotel falls through to the final else branch.
        if (hotel != null && hotelCountry == USA && !hotelPostalCode.isNullOrEmpty()) {
            val guestCountry = guest.country
            val guestPostalCode = guest.postalCode.orEmpty()

            val usaPostalValidator =
                PostalCodeValidator(USA)
            val postalValidationResult =
                usaPostalValidator.invoke(guestPostalCode)

            // Any validation result other than Invalid lets the request go ahead.
            if (guestCountry == USA &&
                postalValidationResult !is ValidationResult.Invalid
            ) {
                // Both dates are parsed here, before the coroutine starts, so a parse failure
                // throws from purchase rather than being caught by runCatching.
                val offerStartDate = LocalDate2.parse(checkout.checkInDate)
                val offerEndDate = LocalDate2.parse(checkout.checkOutDate)
                // Runs on the scope's default dispatcher, unlike onContinue, which uses
                // networkDispatcher. Missing charge totals are sent as 0.0, missing policy flags
                // as false, and the room count is the number of room charges.
                screenModelScope.launch {
                    // runCatching turns any exception from the service call into a failed Result,
                    // so purchase never throws from this coroutine.
                    val result = runCatching {
                        travelInsuranceProvider.quote(
                            QuoteRequest(
                                CheckoutContext(
                                    locale = "en_US",
                                    contextId = checkout.cartId.orEmpty(),
                                    checkInDate = LocalDate2(
                                        offerStartDate.year,
                                        offerStartDate.monthNumber,
                                        offerStartDate.dayOfMonth
                                    ),
                                    checkOutDate = LocalDate2(
                                        offerEndDate.year,
                                        offerEndDate.monthNumber,
                                        offerEndDate.dayOfMonth
                                    ),
                                    totalBeforeTax = checkout.reservationCharges.totalChargeBeforeTaxFees?.toDouble()
                                        ?: 0.0,
                                    totalAfterTax = checkout.reservationCharges.totalChargeAfterTaxFees?.toDouble()
                                        ?: 0.0,
                                    currencyCode = checkout.reservationCharges.currencyCode.orEmpty(),
                                    nonRefundable = checkout.reservationPolicy?.nonRefundable
                                        ?: false,
                                    cancelExpired = checkout.reservationPolicy?.cancelExpired
                                        ?: false,
                                    numberOfRooms = checkout.reservationCharges.roomCharges.size,
                                    guest = Guest2(
                                        address = Address2(
                                            postalCode = guestPostalCode
                                        )
                                    ),
                                    hotel = travelinsurance.model.Hotel(
                                        id = hotel.id,
                                        name = hotel.name,
                                        description = hotel.description,
                                        brandCode = hotel.brandCode,
                                        brandName = hotel.brandName,
                                        productCode = hotel.productCode,
                                        productName = hotel.productName,
                                        address = Address2(
                                            postalCode = hotelPostalCode
                                        ),
                                        rating = hotel.rating?.let {
                                            Rating2(
                                                recommends = it.recommends,
                                                reviews = it.reviews,
                                                value = it.value,
                                                maxValue = it.maxValue,
                                            )
                                        },
                                    )
                                ),
                                deviceDetails = DeviceDetails(platform = "app")
                            )
                        )
                    }

                    // A successful response replaces the quote and clears the current selection.
                    if (result.isSuccess) {
                        quoteFlow.update { result.getOrThrow() }
                        selectQuote("")
                    }

                    // A failed request clears both the quote and the selection, which leads to
                    // NotAvailable because loading is already false.
                    if (result.isFailure) {
                        resetQuote()
                    }
                }
            } else {
                Logger2.debugTagged(TAG, "Travel Insurance not available :: Guest Country Code: $guestCountry")
                Logger2.debugTagged(TAG, "Travel Insurance not available :: Guest Postal Code: $guestPostalCode")
                // The quote is null after the reset. A US guest whose postal code is Invalid
                // therefore leaves the screen in EnterPostalCode, and any other guest country leaves
                // it NotAvailable.
                loading.update { guestCountry == USA }
                // The loading value must be set before the reset, so that the state derived from
                // the cleared quote uses the new flag.
                resetQuote()
            }
        } else {
            // Also reached when the hotel is null. In that case both logged values are null.
            Logger2.debugTagged(TAG, "Travel Insurance not available :: Hotel Country Code: $hotelCountry")
            Logger2.debugTagged(TAG, "Travel Insurance not available :: Hotel Postal Code: $hotelPostalCode")
            resetQuote()
        }
    }

    /**
     * Nothing reaches this screen as a store action: the checkout drives it through purchase,
     * selectQuote and onContinue.
     */
    override suspend fun handleAction(action: Any) = Unit

    /**
     * An id that matches no product, or a call made while there is no quote, clears the selection.
     */
    override fun selectQuote(quoteId: String) {
        val product = quoteFlow.value?.products?.find { it.quoteId == quoteId }
        setSelectedProduct(product)
        // The coroutine reads selectedProduct when it runs, not when it is launched, so a later
        // selection made first is the one reported. With replay 0, the event is dropped if no
        // collector is active.
        screenModelScope.launch {
            val value = selectedProduct
            _events.emit(PurchaseDecisionMade(value?.let { createSummary(it) }))
        }
    }

    /**
     * Nothing is recorded when there is no quote or when no product is priced above zero.
     */
    override fun onContinue() {
        val quote = quoteFlow.value ?: return
        // This compares the raw Double price, while the screen state compares Decimal values. Both
        // keep the first product priced above zero.
        val optedProduct = quote.products.firstOrNull { it.totalPrice > 0.0 } ?: return
        screenModelScope.launch(networkDispatcher) {
            // Example: with products priced 0.0 and 29.0, if the 29.0 product is selected the
            // status is Purchased. If nothing is selected, or another product is, the status is
            // Declined. The comparison uses Product equality.
            val finalSelection = optedProduct == selectedProduct
            // A failed recordDecision call is ignored, and the screen state and the events are
            // unchanged.
            runCatching {
                travelInsuranceProvider.recordDecision(
                        RecordDecisionRequest(
                        cxid = quote.cxid,
                        responseId = quote.responseId,
                        productCode = optedProduct.productCode,
                        totalPrice = optedProduct.totalPrice,
                        offerId = optedProduct.offerId,
                        quoteId = optedProduct.quoteId,
                        status = if (finalSelection) "Purchased" else "Declined",
                    )
                )
            }
        }
    }

    companion object {
        private const val TAG = "TravelInsuranceViewModel"
        /**
         * Matched against the hotel and guest country values and used to build the postal code
         * validator.
         */
        private const val USA = "US"
    }
}
