package chi.mobile.feature.booking.screen

import analytics.AnalyticsTracker
import analyticsui.AnalyticsScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import bookingerrors.BookingErrorSource
import braze.BrazeLogger
import cafe.adriel.voyager.navigator.internal.BackHandler
import booking.action.BookingIntent
import checkout.CheckoutEvent
import checkout.CheckoutRequest
import checkout.CheckoutState
import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceBottomSheet
import chi.mobile.design.ChoiceDialogState
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.feature.booking.screenmodel.BookingPaymentScreenModel
import decimal.Decimal
import app.address.GuestInfoScreenModel
import app.address.GuestInfoState
import guestinfo.GuestNameChanged
import insurancemodel.InsuranceAddress
import insurancemodel.InsuranceRating
import kochava.KochavaLogger
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch
import logging.Logger
import app.model.Confirmation
import app.model.NavRoute
import org.koin.compose.koinInject
import paymentinfo.PaymentInfoScreenModel
import app.booking.terms.TermsOfUseDialog
import tracking.AnalyticsState
import travelinsurance.InsuranceQuoteChanged
import app.travel.TravelInsuranceGuest
import travelinsurance.TravelInsuranceHotel
import app.travel.TravelInsuranceScreen
import app.ui.text2.Text

@Composable
private fun ObserveBookingErrors(
    errors: BookingErrorSource,
    analytics: AnalyticsTracker
) {
    // Starts once per composition and collects for as long as this stays composed.
    LaunchedEffect(Unit) {
        errors.postalCodeFlow.collect { code ->
            analytics.setProperty("ErrorCode", code)
            analytics.trackEvent("Guest Data")
        }
    }
}

@Composable
private fun ObserveRequestChannel(
    model: BookingPaymentScreenModel,
    onNavigate: (CheckoutRequest) -> Unit
) {
    // Each item from navChannel is passed straight to onNavigate in arrival order.
    LaunchedEffect(Unit) {
        model.navChannel
            .collect { navEvent ->
                onNavigate(navEvent)
            }
    }
}

@Composable
private fun ObserveTimer(
    model: BookingPaymentScreenModel,
    onTimeout: () -> Unit
) {
    LaunchedEffect(Unit) {
        model.points()
            .collect { remaining ->
                if (remaining <= 0L) {
                    onTimeout()
                }
            }
    }
}

@Composable
private fun BindAnalytics(model: BookingPaymentScreenModel) {
    AnalyticsScope { analytics: AnalyticsTracker ->
        val kochavaLogger = koinInject<KochavaLogger>()
        val brazeLogger = koinInject<BrazeLogger>()

        val state by model.analyticsEvents.collectAsState(AnalyticsState())

        // Keyed on the event value, so an equal event emitted twice in a row is logged once. The
        // initial AnalyticsState() logs only when its fields are non-null.
        LaunchedEffect(state.braze) {
            val event = state.braze
            if (event != null) {
                Logger.info("Checkout - Braze", "Logging event: $event")
                brazeLogger.log(event)
            }
        }

        // Kochava logging
        LaunchedEffect(state.kochava) {
            val event = state.kochava
            if (event != null) {
                Logger.info("Checkout - Kochava", "Logging event: $event")
                kochavaLogger.log(event)
            }
        }

        // Properties are set before trackScreen so the screen event carries them.
        LaunchedEffect(state.event) {
            val event = state.event
            event?.let {
                analytics.setProperties(it.map)
                analytics.trackScreen(it.name)
            }
        }
    }
}

@Composable
private fun BindTravelInsurance(
    model: BookingPaymentScreenModel,
    guestInfo: GuestInfoScreenModel,
    insurance: TravelInsuranceScreen,
    paymentInfo: PaymentInfoScreenModel
) {
    val outputState by model.state.collectAsState()
    // Effects below start only once the state is Ready. If the state later leaves Ready, this
    // composable leaves composition and its collectors are cancelled.
    val shopping = outputState as? CheckoutState.Ready ?: return
    // Keyed on insurance and guestInfo only. A later Ready state with a different cart or hotel
    // does not restart this block, so it keeps the `shopping` captured when it launched.
    LaunchedEffect(insurance, guestInfo) {
        // A first quote is requested only if guest info is already Loaded. Otherwise the first
        // purchase waits for a GuestNameChanged event.
        if (guestInfo.state.value is GuestInfoState.Loaded) {
            val (firstName, lastName) = guestInfo.fetchGuestNames()
            insurance.purchase(
                shopping.shoppingCart,
                TravelInsuranceHotel(
                    shopping.hotel.id,
                    shopping.hotel.name,
                    shopping.hotel.code,
                    shopping.hotel.brandProduct?.brandCode,
                    shopping.hotel.brandProduct?.brandName,
                    shopping.hotel.brandProduct?.productCode,
                    shopping.hotel.brandProduct?.productName,
                    shopping.hotel.address.let { address ->
                        InsuranceAddress(
                            address?.line1,
                            address?.line2,
                            address?.city,
                            address?.state,
                            address?.postalCode,
                            address?.countryCode ?: ""
                        )
                    },
                    shopping.hotel.rating.let { rating ->
                        InsuranceRating(
                            rating?.stars,
                            rating?.reviewCount,
                            rating?.score?.toFloat(),
                            rating?.maxScore?.toFloat()
                        )
                    }
                ),
                TravelInsuranceGuest(firstName, lastName)
            )
        }
        // This runs after the initial purchase in the same coroutine and keeps collecting until
        // the effect is cancelled.
        merge(guestInfo.observe(), insurance.observe())
            .collect {
                when (it) {
                    is GuestNameChanged -> {
                        insurance.purchase(
                            shopping.shoppingCart,
                            TravelInsuranceHotel(
                                shopping.hotel.id,
                                shopping.hotel.name,
                                shopping.hotel.code,
                                shopping.hotel.brandProduct?.brandCode,
                                shopping.hotel.brandProduct?.brandName,
                                shopping.hotel.brandProduct?.productCode,
                                shopping.hotel.brandProduct?.productName,
                                shopping.hotel.address.let { address ->
                                    InsuranceAddress(
                                        address?.line1,
                                        address?.line2,
                                        address?.city,
                                        address?.state,
                                        address?.postalCode,
                                        address?.countryCode ?: ""
                                    )
                                },
                                shopping.hotel.rating.let { rating ->
                                    InsuranceRating(
                                        rating?.stars,
                                        rating?.reviewCount,
                                        rating?.score?.toFloat(),
                                        rating?.maxScore?.toFloat()
                                    )
                                }
                            ),
                            TravelInsuranceGuest(it.firstName, it.lastName)
                        )
                    }

                    is InsuranceQuoteChanged -> {
                        // The quote may be null, and it is still forwarded to the model.
                        model.handleAction(BookingIntent.UpdateInsurance(it.quote))
                        // Insurance only counts as included when it has a positive price
                        val price = it.quote?.price
                        paymentInfo.setInsuranceIncluded(price != null && price > Decimal.ZERO)
                    }
                }
            }
    }
}

@Composable
private fun EventHandler(
    model: BookingPaymentScreenModel,
    readyState: CheckoutState.Ready,
    onBack: () -> Unit,
    onNavigate: (NavRoute) -> Unit
) {
    var sheetContent by remember { mutableStateOf<ChoiceDialogState?>(null) }
    var sheetVisible by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // Back is intercepted only while no sheet is showing.
    BackHandler(sheetContent == null) {
        scope.launch {
            model.handleAction(BookingIntent.BackPressed)
        }
    }

    // The sheet's own dismiss is a no-op, so only a DismissDialog event clears it.
    sheetContent?.let {
        ChoiceBottomSheet {
            ChoiceAlertContent(
                state = it,
                onDismiss = { }
            )
        }
    }
    // The dialog clears its own flag through the close callback. A new ShowTerms event then shows
    // it again.
    if (sheetVisible) {
        TermsOfUseDialog(readyState.shoppingCart) { sheetVisible = false }
    }
    // Collection starts once and lasts while EventHandler stays composed. A later ShowDialog
    // replaces any sheet already shown.
    LaunchedEffect(Unit) {
        model.events.collect {
            when (it) {
                is CheckoutEvent.ShowDialog -> {
                    sheetContent = ChoiceDialogState(
                        { Text(it.title) },
                        { Text(it.message) },
                        {
                            // The button actions run when clicked, using the event captured when
                            // the dialog state was built.
                            ChoiceTertiaryButton({ it.primaryButton.action() }) {
                                Text(it.primaryButton.label)
                            }
                        },
                        {
                            it.secondaryButton?.let { button ->
                                ChoiceTertiaryButton({ button.action() }) {
                                    Text(button.label)
                                }
                            }
                        }
                    )
                }

                is CheckoutEvent.DismissDialog -> {
                    sheetContent = null
                    // closeScreen is nullable, and a null value is treated like false.
                    if (it.closeScreen == true) {
                        onBack()
                    }
                }

                is CheckoutEvent.ShowTerms -> {
                    sheetVisible = true
                }

                is CheckoutEvent.BookingConfirmed -> {
                    Logger.info("Checkout", "Checkout Screen has been notified. Navigating to Confirmation...")
                    onNavigate(Confirmation(it.bookingId, it.hotelCode, it.confirmationNumber, it.email))
                }
            }
        }
    }
}
