/*
 * Bridges the checkout screen models to the Compose UI by launching coroutine collectors inside
 * LaunchedEffect, each turning a flow into callbacks, analytics calls or local dialog state.
 * Effects keyed on Unit start once when they enter composition and are cancelled when they leave
 * it. CheckoutSectionsSyncEffect couples the guest info, travel insurance and payment info models.
 * It requests an insurance quote from the hotel and guest data, repeats that request when the
 * postal country changes, and reports purchase decisions back. CheckoutNavigationEffect keeps the
 * dialog and terms sheet state and maps the booking model's UI events to back and forward
 * navigation.
 */
package chi.mobile.feature.booking.screen

import analytics.AnalyticsTracker
import analytics3.AnalyticsScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import booking.ui.BookingButtonSectionScreenModel
import com.drabenix.android.util.braze.BrazeSdk
import androidx.activity.compose.BackHandler
import booking.action.BookingIntent
import booking.action.UiEvent
import checkoutcontract.RequestState
import booking.action.ScreenState
import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceBottomSheetMenu
import chi.mobile.design.ChoiceDialogState
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.feature.booking.screenmodel.BookingPaymentScreenModel
import decimal.Decimal
import app.address.GuestInfoScreenModel
import app.address.GuestInfoState
import app.address.PostalCountryChanged
import webapi.model.Address2
import travelinsurance.model.Rating2
import tracking.EventSink
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import logging.Logger
import app.model.Confirmation
import app.model.NavRoute
import org.koin.compose.koinInject
import paymentinfo.PaymentInfoScreenModel
import app.booking.terms.TermsOfUseDialog
import app.booking.analytics.AnalyticsData
import app.travel.PurchaseDecisionMade
import app.travel.TravelInsuranceGuest
import app.travel.Hotel
import app.travel.TravelInsuranceScreen
import app.ui.text2.Text

/**
 * For every value emitted by postalCodeState, the ErrorCode property is set first and the "Guest
 * Data" event is tracked after it, so each event follows the property update for that value.
 */
@Composable
internal fun BookingButtonAnalyticsEffect(
    errors: BookingButtonSectionScreenModel,
    analytics: AnalyticsTracker
) {
    // The Unit key means a recomposition with different errors or analytics instances does not
    // restart collection; the first instances stay in use until the composable leaves composition.
    LaunchedEffect(Unit) {
        errors.postalCodeState.collect { code ->
            analytics.setProperty("ErrorCode", code)
            analytics.trackEvent("Guest Data")
        }
    }
}

@Composable
internal fun CheckoutDialogStateEffect(
    model: BookingPaymentScreenModel,
    onNavigate: (RequestState) -> Unit
) {
    // Each item from observeRequestState is passed straight to onNavigate in arrival order.
    LaunchedEffect(Unit) {
        // Because the key is Unit, a different model passed in later is not observed; only the
        // model from the first composition is collected.
        model.observeRequestState()
            .collect { navEvent ->
                onNavigate(navEvent)
            }
    }
}

@Composable
internal fun CheckoutReloadEffect(
    model: BookingPaymentScreenModel,
    onTimeout: () -> Unit
) {
    // onTimeout runs for every emission at or below zero, not just the first. For emissions 5, 0
    // and -1 it is called twice, and collection keeps going after each call.
    LaunchedEffect(Unit) {
        model.observePoints()
            .collect { remaining ->
                if (remaining <= 0L) {
                    onTimeout()
                }
            }
    }
}

@Composable
internal fun CheckoutInitEffect(model: BookingPaymentScreenModel) {
    AnalyticsScope { analytics: AnalyticsTracker ->
        val kochavaLogger = koinInject<EventSink>()
        val brazeLogger = koinInject<BrazeSdk>()

        // The state starts as an empty AnalyticsData until observeDetails emits. Each effect below
        // restarts only when its own field changes, so an emission that changes only trackingEvent
        // does not log the Braze event again.
        val state by model.observeDetails().collectAsState(AnalyticsData())

        // Keyed on the event value, so an equal event emitted twice in a row is logged once. The
        // initial AnalyticsData() logs only when its fields are non-null.
        LaunchedEffect(state?.thirdPartyAnalyticsTagEvent) {
            val event = state?.thirdPartyAnalyticsTagEvent
            if (event != null) {
                Logger.info("Checkout - Braze", "Logging event: $event")
                brazeLogger.logEventWithProperties(event.eventName, event.eventData)
            }
        }

        // Kochava logging
        LaunchedEffect(state?.trackingEvent) {
            val event = state?.trackingEvent
            if (event != null) {
                Logger.info("Checkout - Kochava", "Logging event: $event")
                kochavaLogger.handle(event)
            }
        }

        // Properties are set before trackScreen, so the screen event follows this event's
        // properties.
        LaunchedEffect(state?.analyticsEvent) {
            val event = state?.analyticsEvent
            event?.let {
                analytics.setProperties(it.properties)
                analytics.trackScreen(it.eventName)
            }
        }
    }
}

@Composable
internal fun CheckoutSectionsSyncEffect(
    model: BookingPaymentScreenModel,
    guestInfo: GuestInfoScreenModel,
    insurance: TravelInsuranceScreen,
    paymentInfo: PaymentInfoScreenModel
) {
    val outputState by model.state.collectAsState()
    // Until the state is Ready the function returns before the effect below, and if the state
    // leaves Ready the effect drops out of composition and its collection is cancelled.
    val shopping = outputState as? ScreenState.Ready ?: return
    // The block captures shopping at launch and restarts only when insurance or guestInfo change,
    // so later quote requests reuse that first cart and hotel data even if a newer Ready state
    // arrives.
    LaunchedEffect(insurance, guestInfo) {
        // The first quote is requested only if guest info is already Loaded at launch; otherwise
        // quotes come only from later PostalCountryChanged events.
        if (guestInfo.state.value is GuestInfoState.Loaded) {
            val (firstName, lastName) = guestInfo.getGuestNames()
            // A missing address or country becomes an empty country string, while the other
            // address and rating fields stay null; rating values are converted to Float.
            insurance.purchase(
                shopping.shoppingCart,
                Hotel(
                    shopping.hotelData.hotelId,
                    shopping.hotelData.hotelName,
                    shopping.hotelData.description,
                    shopping.hotelData.brandProduct?.brandCode,
                    shopping.hotelData.brandProduct?.brandName,
                    shopping.hotelData.brandProduct?.productCode,
                    shopping.hotelData.brandProduct?.productName,
                    shopping.hotelData.address.let { address ->
                        Address2(
                            line1 = address?.line1,
                            line2 = address?.line2,
                            city = address?.city,
                            subdivision = address?.subdivision,
                            postalCode = address?.postalCode,
                            country = address?.country ?: ""
                        )
                    },
                    shopping.hotelData.rating.let { rating ->
                        Rating2(
                            rating?.recommends,
                            rating?.reviews,
                            rating?.value?.toFloat(),
                            rating?.maxValue?.toFloat()
                        )
                    }
                ),
                TravelInsuranceGuest(firstName, lastName)
            )
        }
        // Both flows are collected together and events are handled in arrival order; event types
        // other than the two below are ignored.
        merge(guestInfo.events, insurance.events)
            .collect {
                when (it) {
                    is PostalCountryChanged -> {
                        // Guest names are read again at event time, so the quote uses the names
                        // current when the postal country changes.
                        insurance.purchase(
                            shopping.shoppingCart,
                            Hotel(
                                shopping.hotelData.hotelId,
                                shopping.hotelData.hotelName,
                                shopping.hotelData.description,
                                shopping.hotelData.brandProduct?.brandCode,
                                shopping.hotelData.brandProduct?.brandName,
                                shopping.hotelData.brandProduct?.productCode,
                                shopping.hotelData.brandProduct?.productName,
                                shopping.hotelData.address.let { address ->
                                    Address2(
                                        line1 = address?.line1,
                                        line2 = address?.line2,
                                        city = address?.city,
                                        subdivision = address?.subdivision,
                                        postalCode = address?.postalCode,
                                        country = address?.country ?: ""
                                    )
                                },
                                shopping.hotelData.rating.let { rating ->
                                    Rating2(
                                        rating?.recommends,
                                        rating?.reviews,
                                        rating?.value?.toFloat(),
                                        rating?.maxValue?.toFloat()
                                    )
                                }
                            ),
                            guestInfo.getGuestNames().let { (firstName, lastName) -> TravelInsuranceGuest(firstName, lastName) }
                        )
                    }

                    is PurchaseDecisionMade -> {
                        // The booking model is told about the decision even when insurancePurchase
                        // is null.
                        model.handleAction(BookingIntent.TravelInsuranceSelected(it.insurancePurchase))
                        // Insurance only counts as included when it has a positive price
                        val price = it.insurancePurchase?.totalPrice
                        // For example, a total of 25.00 sets purchasing to true, while a total of
                        // 0 or a null purchase sets it to false.
                        paymentInfo.setPurchasing(price != null && price > Decimal.ZERO)
                    }
                }
            }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CheckoutNavigationEffect(
    model: BookingPaymentScreenModel,
    readyState: ScreenState.Ready,
    onBack: () -> Unit,
    onNavigate: (NavRoute) -> Unit
) {
    // A non-null value means a choice dialog is on screen; sheetVisible separately controls the
    // terms of use dialog.
    var sheetContent by remember { mutableStateOf<ChoiceDialogState?>(null) }
    var sheetVisible by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Back presses are intercepted only while no choice dialog is shown. The action runs in the
    // remembered scope, so it is cancelled if this composable leaves composition.
    BackHandler(sheetContent == null) {
        scope.launch {
            model.handleAction(BookingIntent.BackPressed)
        }
    }

    sheetContent?.let { dialog ->
        ChoiceBottomSheetMenu(onDismissRequest = { }) {
            ChoiceAlertContent(
                state = dialog,
                onDismissRequest = { }
            )
        }
    }
    if (sheetVisible) {
        // The terms dialog's close callback resets sheetVisible, which removes the dialog on the
        // next composition.
        TermsOfUseDialog(readyState.shoppingCart) { sheetVisible = false }
    }
    LaunchedEffect(Unit) {
        // A ShowDialog event replaces any dialog already shown, because sheetContent holds only
        // one state.
        model.events.collect {
            when (it) {
                is UiEvent.ShowDialog -> {
                    sheetContent = ChoiceDialogState(
                        { Text(it.title) },
                        { Text(it.message) },
                        {
                            // The confirm and dismiss actions come from the event itself and do
                            // not clear sheetContent here; the dialog stays until a HideDialog
                            // event.
                            ChoiceTertiaryButton({ it.confirmButtonState.action() }) {
                                Text(it.confirmButtonState.text)
                            }
                        },
                        {
                            // When the event has no dismiss button state, the slot renders
                            // nothing.
                            it.dismissButtonState?.let { button ->
                                ChoiceTertiaryButton({ button.action() }) {
                                    Text(button.text)
                                }
                            }
                        }
                    )
                }

                is UiEvent.HideDialog -> {
                    sheetContent = null
                    // navigateBack is nullable, and a null value is treated like false.
                    if (it.navigateBack == true) {
                        onBack()
                    }
                }

                is UiEvent.ShowTermsOfUse -> {
                    sheetVisible = true
                }

                is UiEvent.ReservationCreated -> {
                    Logger.info("Checkout", "Checkout Screen has been notified. Navigating to Confirmation...")
                    // The confirmation route is built from the event's id, guest last name,
                    // context id and rate plan code.
                    onNavigate(Confirmation(it.confirmationId, it.guestLastName, it.contextId, it.ratePlanCode))
                }
            }
        }
    }
}
