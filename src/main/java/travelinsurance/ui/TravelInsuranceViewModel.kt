/*
 * Decides whether a travel insurance offer may be shown for a checkout, fetches a quote, and
 * tracks which offered product the user picked. updateQuote runs eligibility checks and, only if
 * all pass, requests a quote on networkDispatcher; the result goes into quoteState, which with
 * loadingState drives the OfferState flow the UI reads. Each selection change, including the reset
 * after a new or cleared quote, emits a PurchaseDecisionMade event carrying a purchase or null.
 * recordDecision later reports the first priced product as purchased or declined.
 */
package travelinsurance.ui

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import chi.common.utility.isNotEmpty
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.Guest
import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.InsurancePurchase
import com.drabenix.androidcommon.util.Logger2
import com.drabenix.androidcommon.util.RatePlanCodes
import app.di.TravelInsuranceService
import webapi.model.Address2
import travelinsurance.model.CheckoutContext
import travelinsurance.model.DeviceDetails
import travelinsurance.model.Guest2
import travelinsurance.model.Hotel as Hotel2
import travelinsurance.model.Product
import travelinsurance.model.QuoteRequest
import travelinsurance.model.QuoteResponse
import travelinsurance.model.RecordDecisionRequest
import travelinsurance.model.Rating2
import validation.PostalCodeValidator
import app.validation.ValidationResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

class TravelInsuranceViewModel(
  private val firebaseUtil: FirebaseUtil,
  private val travelInsuranceProvider: TravelInsuranceService,
  private val networkDispatcher: CoroutineDispatcher = Dispatchers.IO
) : ViewModel() {

  private val quoteState = MutableStateFlow<QuoteResponse?>(null)
  /**
   * Starts true and is set false at the top of each updateQuote call; only the guest-address
   * rejection sets it again, to true when the guest country is US.
   */
  private val loadingState = MutableStateFlow(true)
  /**
   * Changed only through setSelectedProduct, which also writes the product's quoteId, or null,
   * into errorMessageState.
   */
  private var selectedProduct: Product? = null
  /**
   * With no replay, an emit while nobody collects is lost, so collectors see only selections made
   * after they subscribe.
   */
  private val purchaseEventChannel = MutableSharedFlow<InsuranceDecision>(replay = 0, extraBufferCapacity = 1)
  private var purchaseEvents: SharedFlow<InsuranceDecision> = purchaseEventChannel.asSharedFlow()
  private val errorMessageState = mutableStateOf<String?>(null)

  /**
   * The selection is cleared too, because onProductSelected then finds no products and emits a
   * null purchase decision.
   */
  private fun clearQuote() {
    quoteState.value = null
    onProductSelected("")
  }

  private fun setSelectedProduct(value: Product?) {
    selectedProduct = value
    setErrorMessage(value?.quoteId)
  }

  /**
   * Gives null when no quote is held or the product code is "NoProduct"; otherwise joins the
   * quote's cxid and treatmentId with the product's fields.
   */
  private fun toInsurancePurchase(
    product: Product
  ): InsurancePurchase? {
    val quote = quoteState.value ?: return null

    if (product.productCode == "NoProduct") {
      return null
    }

    return InsurancePurchase(
      quote.cxid,
      quote.treatmentId,
      product.productCode,
      product.productName,
      product.totalPrice,
      product.quoteId,
      product.offerId
    )
  }

  /**
   * Only the first product with a positive price is shown. A quote with a 12.5 product gives
   * Available with "$12.50"; a quote with no positive price gives Loading; no quote and
   * loadingState true gives Unavailable; no quote and loadingState false gives Loading.
   */
  private val viewStateFlow = combine(quoteState, loadingState) { quote, loading ->
    if (quote != null) {
      val product = quote.products.firstOrNull { it.totalPrice > 0 }
      if (product != null) {
        val output: String = quote.output
        val formattedPrice: String =
          NumberFormat.getCurrencyInstance(Locale.US).format(product.totalPrice)
        OfferState.Available(output, formattedPrice)
      } else {
        OfferState.Loading
      }
    } else if (loading) {
      OfferState.Unavailable
    } else {
      OfferState.Loading
    }
  }

  fun hasQuote(): Boolean {
    return quoteState.value != null
  }

  internal fun getPurchaseEvents(): SharedFlow<InsuranceDecision> {
    return purchaseEvents
  }

  fun getPurchase(): InsurancePurchase? {
    return (selectedProduct ?: return null).let { toInsurancePurchase(it) }
  }

  fun getErrorMessage(): String? {
    return errorMessageState.value
  }

  fun getViewState(): Flow<OfferState> {
    return viewStateFlow
  }

  /**
   * An id matching no product, such as the empty string used for resets, sets the selection to
   * null.
   */
  fun onProductSelected(quoteId: String) {
    val products = quoteState.value?.products
    val product = products?.firstOrNull { it.quoteId == quoteId }
    setSelectedProduct(product)
    viewModelScope.launch {
      val purchase = selectedProduct?.let { toInsurancePurchase(it) }
      purchaseEventChannel.emit(InsuranceDecision.PurchaseDecisionMade(purchase))
    }
  }

  /**
   * Does nothing when the flag is off, no quote is held or no product has a positive price. Errors
   * from the call are dropped by runCatching; status is "Purchased" only when that first priced
   * product equals the selection.
   */
  fun recordDecision() {
    if (!firebaseUtil.isTravelInsuranceActive()) return

    val quote = quoteState.value ?: return
    val product = quote.products.firstOrNull { it.totalPrice > 0 } ?: return
    viewModelScope.launch(networkDispatcher) {
      runCatching {
        travelInsuranceProvider.recordDecision(
          RecordDecisionRequest(
            cxid = quote.cxid,
            responseId = quote.responseId,
            productCode = product.productCode,
            totalPrice = product.totalPrice,
            offerId = product.offerId,
            quoteId = product.quoteId,
            status = if (product == selectedProduct) "Purchased" else "Declined"
          )
        )
      }
    }
  }

  fun setErrorMessage(message: String?) {
    errorMessageState.value = message
  }

  /**
   * Each check that fails logs its reason, clears the quote and returns, in this order: feature
   * flag, empty clientId, isSrdOrPpc false for the rate plan, USD currency, a US hotel with a
   * postal code, then a US guest whose postal code the validator does not mark Invalid.
   */
  fun updateQuote(
    guest: Guest,
    hotel: Hotel,
    checkout: Checkout
  ) {
    loadingState.value = false

    if (!firebaseUtil.isTravelInsuranceActive()) {
      Logger2.debug(TAG, "Travel Insurance not available :: Feature Flag off")
      clearQuote()
      return
    }

    if (checkout.clientId.isNotEmpty()) {
      Logger2.debug(TAG, "Travel Insurance not available :: ClientId: ${checkout.clientId}")
      clearQuote()
      return
    }

    if (RatePlanCodes.isSrdOrPpc(checkout.ratePlanCode)) {
      Logger2.debug(TAG, "Travel Insurance not available :: RatePlan: ${checkout.ratePlanCode}")
      clearQuote()
      return
    }

    if (checkout.currency?.code != "USD") {
      Logger2.debug(TAG, "Travel Insurance not available :: Currency Code: ${checkout.currency?.code}")
      clearQuote()
      return
    }

    val hotelCountryCode = hotel.address?.country
    val hotelPostalCode = hotel.address?.postalCode
    if (hotelCountryCode != "US" || hotelPostalCode.isNullOrEmpty()) {
      Logger2.debug(TAG, "Travel Insurance not available :: Hotel Country Code: $hotelCountryCode")
      Logger2.debug(TAG, "Travel Insurance not available :: Hotel Postal Code: $hotelPostalCode")
      clearQuote()
      return
    }

    val guestCountryCode = guest.address?.country
    val guestPostalCode = guest.address?.postalCode.orEmpty()
    val isValidPostalCode = PostalCodeValidator("US").invoke(guestPostalCode) !is ValidationResult.Invalid
    if (guestCountryCode != "US" || !isValidPostalCode) {
      Logger2.debug(TAG, "Travel Insurance not available :: Guest Country Code: $guestCountryCode")
      Logger2.debug(TAG, "Travel Insurance not available :: Guest Postal Code: $guestPostalCode")
      // A US guest with a bad postal code leaves loadingState true, so the view shows Unavailable;
      // a non-US guest leaves it false, giving Loading.
      loadingState.value = (guestCountryCode == "US")
      clearQuote()
      return
    }
    viewModelScope.launch(networkDispatcher) {
      runCatching {
        // Only postal codes are sent for guest and hotel addresses; the dates are rebuilt field by
        // field as kotlinx.datetime LocalDate values.
        val checkoutContext = CheckoutContext(
          locale = "en_US",
          contextId = checkout.contextId,
          checkInDate = kotlinx.datetime.LocalDate(
            checkout.checkInDate.year,
            checkout.checkInDate.monthOfYear,
            checkout.checkInDate.dayOfMonth
          ),
          checkOutDate = kotlinx.datetime.LocalDate(
            checkout.checkOutDate.year,
            checkout.checkOutDate.monthOfYear,
            checkout.checkOutDate.dayOfMonth
          ),
          totalBeforeTax = checkout.totalBeforeTax.toDouble(),
          totalAfterTax = checkout.totalAfterTax.toDouble(),
          currencyCode = checkout.currency.code,
          nonRefundable = checkout.isNonRefundable,
          cancelExpired = checkout.isCancelExpired,
          numberOfRooms = checkout.rooms.size,
          guest = Guest2(
            address = Address2(postalCode = guestPostalCode),
          ),
          hotel = Hotel2(
            id = hotel.id,
            name = hotel.name,
            description = hotel.description,
            brandCode = hotel.brandCode,
            brandName = hotel.brandName,
            productCode = hotel.productCode,
            productName = hotel.productName,
            address = Address2(postalCode = hotelPostalCode),
            rating = hotel.rating?.let {
              // Rating strings that do not parse as floats become null instead of failing the
              // request.
              Rating2(
                it.recommends,
                it.reviews,
                it.value.toFloatOrNull(),
                it.maxValue.toFloatOrNull()
              )
            }
          ),
        )

        // Any exception while building the request or fetching the quote is caught by runCatching
        // and ends in clearQuote.
        travelInsuranceProvider.quote(
          QuoteRequest(
            checkoutContext,
            DeviceDetails(platform = "app"),
          )
        )
      }.onSuccess { quote ->
        quoteState.value = quote
        // The earlier selection does not carry over to the new quote; only a product whose quoteId
        // is empty would be matched here.
        onProductSelected("")
      }.onFailure {
        clearQuote()
      }
    }
  }

  companion object {
    private const val TAG = "TravelInsuranceViewModel"
  }
}
