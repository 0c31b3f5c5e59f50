/*
 * Renders the booking checkout page as a Voyager screen whose content follows the state flow of
 * BookingPaymentScreenModel. While that state is Loading or Error it shows a placeholder; once
 * Ready it gets the section screen models from Koin, hands four of them to
 * BookingButtonSectionScreenModel, and lays out a scrolling column of sections separated by
 * dividers, with a cart timer pinned over its bottom. Results coming back from the room occupancy,
 * add-room and tellenix application screens are read on composition and turned into a snackbar, a
 * submit action or a card option update. Request progress reaches the local dialogState through
 * the callback given to CheckoutDialogStateEffect, and outside the scaffold that value selects a
 * loading dialog, an error snackbar or the booking-in-progress overlay.
 */
package chi.mobile.feature.booking.screen

import app.action.LocalActionHandler
import addroom.AddRoomResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import booking.ui.BookingButtonSectionScreenModel
import bookingui.BookingButtonSection
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import checkoutcontract.RequestState
import booking.action.ScreenState
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.choiceHorizontalDivider
import chi.mobile.feature.booking.rooms.occupancy.RoomOccupancyScreen
import chi.mobile.feature.booking.rooms.occupancy.RoomOccupancyScreenResult
import chi.mobile.feature.booking.screenmodel.BookingPaymentScreenModel
import chi.mobile.feature.booking.screenmodel.PaymentCardFormState
import chi.mobile.feature.tellenix.TellenixBanner
import chi.mobile.feature.tellenix.TellenixConfiguration
import chi.mobile.feature.tellenix.TellenixBannerViewModel
import chi.mobile.feature.tellenix.TellenixPage
import chi.mobile.feature.tellenix.application.TellenixApplicationScreen
import chi.mobile.feature.list.ui.screen.RoomListScreen
import chi.mobile.ui.user.LocalUser
import tellenix.ui.ApprovalStatus
import disclaimer.BookingDisclaimerSection
import ui.displaytext.DisplayText
import app.address.GuestInfoScreenModel
import guestinfo.GuestInfoSection
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import app.design.modifier.screenPadding
import modifiers.snackbarPadding
import actions.Action
import navigation.result.navigationResult
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import overlay.BookingInProgressOverlay
import paymentinfo.PaymentInfoScreenModel
import booking.payment.ui.PaymentInfoSection
import propertysection.PropertySection
import app.rateplan.RatePlanClassifier
import textlimit.TextLimitStateHolder
import ed.RequestsSection
import androidx.compose.ui.res.stringResource
import roomdetails.RoomDetailsScreenModel
import booking.rooms.RoomDetailsSection
import app.model.RoomConfiguration
import choice.scaffold.ChoiceBasicScaffold
import bookingres.BookingStrings
import booking.summaryofcharges.SummaryOfChargesSection
import app.booking.terms.TermsOfUseSection
import vu.resolve
import analytics3.AnalyticsScope
import app.travel.TravelInsuranceScreen
import app.ui.travelinsurance.TravelInsuranceSection
import app.ui.text2.Text

/**
 * Takes no constructor arguments; everything the checkout needs is resolved from Koin, the
 * navigator and composition locals inside Content.
 */
class CheckoutScreen : Screen {
    @Composable
    override fun Content() {
        // The analytics value provided here is used only by BookingButtonAnalyticsEffect below.
        AnalyticsScope { analytics ->
            val scope = rememberCoroutineScope()
            // koinScreenModel scopes the model to this Screen, so recomposition reuses the same
            // instance and the same state flow.
            val screenModel = koinScreenModel<BookingPaymentScreenModel>()
            // Each new emission recomposes the content and can switch between the Loading, Error
            // and Ready branches.
            val state by screenModel.state.collectAsState()
            val actionHandler = LocalActionHandler.current
            // Remembered so one host serves both the rooms-updated snackbar inside the Ready
            // branch and the error snackbar below the scaffold.
            val snackbarHostState = remember { SnackbarHostState() }
            // Null means no dialog. It is written only by the callback passed to
            // CheckoutDialogStateEffect.
            var dialogState by remember { mutableStateOf<RequestState?>(null) }
            // Set to true by a Committing request and cleared again by an Error request in the
            // dialog switch below.
            var bookingInProgress by remember { mutableStateOf(false) }
            // Runs in every state, unlike the effects inside the Ready branch, which start only
            // once the cart is loaded.
            CheckoutInitEffect(screenModel)
            ChoiceBasicScaffold(
                title = { DisplayText.resource(BookingStrings.checkout) },
                snackbarHost = {
                    SnackbarHost(
                        hostState = snackbarHostState,
                        modifier = Modifier.snackbarPadding(),
                        snackbar = { data -> Snackbar(data) },
                    )
                },
                content = {
                    when (val screenState = state) {
                        is ScreenState.Loading -> LoadingContent()
                        is ScreenState.Error -> Text("ERROR")
                        is ScreenState.Ready -> {
                            // isLoggedIn decides whether the guest and payment sections start
                            // expanded: signed-out users see both open.
                            val userInfo = LocalUser.current
                            // These section models are created only in the Ready branch. Each is
                            // screen-scoped, so its state outlives recomposition.
                            val guestInfoScreenModel = koinScreenModel<GuestInfoScreenModel>()
                            val paymentInfoScreenModel = koinScreenModel<PaymentInfoScreenModel>()
                            val travelInsuranceScreenModel = koinScreenModel<TravelInsuranceScreen>()
                            val requestsScreenModel = koinScreenModel<TextLimitStateHolder>()
                            // The same four instances that the sections below display are passed
                            // as Koin parameters, so the booking button sees what the user typed
                            // into each section.
                            val bookingButtonSectionScreenModel = koinScreenModel<BookingButtonSectionScreenModel> {
                                parametersOf(
                                    paymentInfoScreenModel,
                                    guestInfoScreenModel,
                                    requestsScreenModel,
                                    travelInsuranceScreenModel,
                                )
                            }
                            // Keeps the main model and three section models in step. The requests
                            // model is not part of this sync.
                            CheckoutSectionsSyncEffect(
                                screenModel,
                                guestInfoScreenModel,
                                travelInsuranceScreenModel,
                                paymentInfoScreenModel,
                            )
                            // Wires button events to the analytics value from AnalyticsScope.
                            BookingButtonAnalyticsEffect(bookingButtonSectionScreenModel, analytics)
                            // The outer Box lets ShoppingCartTimer be aligned to the bottom center
                            // on top of the scrolling column.
                            Box(modifier = Modifier.fillMaxSize()) {
                                Column(
                                    modifier = Modifier
                                        .verticalScroll(rememberScrollState())
                                        .padding(top = 44.dp)
                                ) {
                                    Column {
                                        // LocalDate.parse expects ISO yyyy-MM-dd text and throws
                                        // on anything else, so a malformed cart date fails during
                                        // composition.
                                        PropertySection(
                                            LocalDate.parse(screenState.shoppingCart.checkInDate),
                                            LocalDate.parse(screenState.shoppingCart.checkOutDate),
                                        )
                                        choiceHorizontalDivider()
                                        Box {
                                            // Plain remember rather than rememberSaveable, so the
                                            // summary opens expanded again whenever the state is
                                            // recreated, while the other sections keep their saved
                                            // expansion.
                                            var summaryExpanded by remember { mutableStateOf(true) }
                                            // A PaymentCardFormState instance is what drives the
                                            // charges summary.
                                            val summaryOfChargesScreenModel =
                                                koinScreenModel<PaymentCardFormState>()
                                            SummaryOfChargesSection(
                                                summaryOfChargesScreenModel,
                                                summaryExpanded,
                                                { summaryExpanded = it },
                                            )
                                        }
                                        choiceHorizontalDivider()
                                        Box {
                                            val roomDetailsScreenModel = koinScreenModel<RoomDetailsScreenModel>()
                                            // Throws if this screen is shown outside a Voyager
                                            // Navigator. Both result lookups below depend on it.
                                            val navigator = requireNotNull(LocalNavigator.current)
                                            val navigatorResultStore = navigator.navigationResult
                                            // Room details start collapsed and keep their
                                            // expansion across recreation.
                                            var roomDetailsExpanded by rememberSaveable { mutableStateOf(false) }
                                            // The add-room callback opens the room list in AddRoom
                                            // mode. The occupancy callback pushes
                                            // RoomOccupancyScreen with the value the section
                                            // passes.
                                            RoomDetailsSection(
                                                roomDetailsScreenModel,
                                                roomDetailsExpanded,
                                                { roomDetailsExpanded = it },
                                                { navigator.push(RoomListScreen(RoomConfiguration.AddRoom)) },
                                                { navigator.push(RoomOccupancyScreen(it)) },
                                            )
                                            // Looked up by the "RoomOccupancyScreen" key on each
                                            // composition of this Box. A result with didModify
                                            // false shows nothing.
                                            navigatorResultStore
                                                .getResult<RoomOccupancyScreenResult>("RoomOccupancyScreen")
                                                .value
                                                ?.let { result ->
                                                    if (result.didModify) {
                                                        // stringResource is a composable call, so the text
                                                        // is resolved here before entering the coroutine,
                                                        // where it could not be called.
                                                        val message = stringResource(BookingStrings.roomsUpdated)
                                                        scope.launch { snackbarHostState.showSnackbar(message) }
                                                    }
                                                }
                                            // An "AddRoom" result triggers CheckoutSubmitAction
                                            // with the current Ready state and that result, run
                                            // inside a coroutine from the screen scope.
                                            navigatorResultStore
                                                .getResult<AddRoomResult>("AddRoom")
                                                .value
                                                ?.let { result ->
                                                    scope.launch {
                                                        // invoke receives the launched coroutine's scope as
                                                        // its argument.
                                                        CheckoutSubmitAction(screenModel, screenState, result).invoke(this)
                                                    }
                                                }
                                        }
                                        choiceHorizontalDivider()
                                        Box {
                                            // Guest info starts expanded only for signed-out
                                            // users, and the saved value survives recreation.
                                            var guestInfoExpanded by rememberSaveable {
                                                mutableStateOf(!userInfo.isLoggedIn)
                                            }
                                            GuestInfoSection(
                                                guestInfoScreenModel,
                                                guestInfoExpanded,
                                                { expanded ->
                                                    // Collapsing is only allowed once the guest info is valid
                                                    if (expanded || guestInfoScreenModel.validate()) {
                                                        // validate() runs only on collapse attempts, because
                                                        // the || short-circuits when expanded is true. A
                                                        // failed validation leaves the section open.
                                                        guestInfoExpanded = expanded
                                                    }
                                                },
                                            )
                                        }
                                        choiceHorizontalDivider()
                                        Box {
                                            TravelInsuranceSection(travelInsuranceScreenModel)
                                        }
                                        choiceHorizontalDivider()
                                        Box {
                                            // For rate plans that RatePlanClassifier marks as SRD,
                                            // the payment section is not shown, but the Box and
                                            // its dividers stay. The payment model is still passed
                                            // to the booking button model.
                                            if (!RatePlanClassifier.isSrdPlan(screenState.shoppingCart.ratePlanDetail.code)) {
                                                // This saveable state exists only while the branch
                                                // is composed, and its initial value follows the
                                                // same login rule as guest info.
                                                var paymentInfoExpanded by rememberSaveable {
                                                    mutableStateOf(!userInfo.isLoggedIn)
                                                }
                                                PaymentInfoSection(
                                                    paymentInfoScreenModel,
                                                    paymentInfoExpanded,
                                                    { paymentInfoExpanded = it },
                                                )
                                            }
                                        }
                                        choiceHorizontalDivider()
                                        Box {
                                            RequestsSection(requestsScreenModel)
                                        }
                                        choiceHorizontalDivider()
                                        Box {
                                            // A separate result store here holds the tellenix
                                            // application result apart from the room results
                                            // above.
                                            val navigator = requireNotNull(LocalNavigator.current)
                                            val tellenixResultStore = navigator.navigationResult
                                            // koinInject is not screen-scoped. The banner is
                                            // configured for the GDP page with allowFallback
                                            // turned off.
                                            val tellenixBannerViewModel = koinInject<TellenixBannerViewModel> {
                                                parametersOf(
                                                    TellenixConfiguration(
                                                        TellenixPage.GDP,
                                                        allowFallback = false,
                                                    )
                                                )
                                            }
                                            // A banner event opens the application screen for the
                                            // GDP page. A null offer or campaign code is passed as
                                            // an empty string.
                                            TellenixBanner(
                                                tellenixBannerViewModel,
                                                modifier = Modifier.fillMaxWidth(),
                                                onEvent = {
                                                    navigator.push(
                                                        TellenixApplicationScreen(
                                                            TellenixPage.GDP.id,
                                                            it.offerCode ?: "",
                                                            it.campaignCode ?: "",
                                                        )
                                                    )
                                                },
                                            )
                                            // Only an Instant approval changes anything. Its
                                            // paymentCard is applied to the payment section
                                            // through updateOtherCardOption with both flags set to
                                            // true.
                                            tellenixResultStore
                                                .getResult<ApprovalStatus>("TellenixApplicationScreen")
                                                .value
                                                ?.let { status ->
                                                    if (status is ApprovalStatus.Instant) {
                                                        paymentInfoScreenModel.updateOtherCardOption(status.paymentCard, true, true)
                                                    }
                                                }
                                        }
                                        choiceHorizontalDivider()
                                        Box {
                                            // Spacing puts 24dp between terms, button and
                                            // disclaimer. The extra top padding on the terms puts
                                            // the same gap below the divider.
                                            Column(
                                                modifier = Modifier.screenPadding(),
                                                verticalArrangement = Arrangement.spacedBy(24.dp),
                                            ) {
                                                TermsOfUseSection(screenModel, Modifier.padding(top = 24.dp))
                                                // Uses the button model built above, which holds the
                                                // four section models.
                                                BookingButtonSection(bookingButtonSectionScreenModel)
                                                // The disclaimer text comes from the policies in the
                                                // Ready state.
                                                BookingDisclaimerSection(screenState.policies)
                                            }
                                        }
                                    }
                                }
                                // The reload callback runs refresh in the screen's coroutine
                                // scope.
                                CheckoutReloadEffect(screenModel) {
                                    scope.launch { screenModel.refresh() }
                                }
                                // This is the only place that writes dialogState.
                                CheckoutDialogStateEffect(screenModel) { dialogState = it }
                                // The first callback dispatches a back action. The second hands
                                // the target to the action handler and then calls refresh right
                                // after.
                                CheckoutNavigationEffect(
                                    screenModel,
                                    screenState,
                                    { actionHandler.dispatch(Action.BackAction) },
                                    {
                                        actionHandler.handleOpenAppScreen(it)
                                        screenModel.refresh()
                                    },
                                )
                                // Fed by observePoints and drawn over the bottom of the scrolling
                                // column.
                                ShoppingCartTimer(
                                    screenModel.observePoints(),
                                    Modifier.align(Alignment.BottomCenter),
                                )
                            }
                        }
                    }
                },
            )
            // Placed after the scaffold, so the overlay is drawn above the whole checkout content.
            if (bookingInProgress) {
                BookingInProgressOverlay()
            }
            // Copied into a local val so the branches can smart-cast the delegated state.
            when (val dialog = dialogState) {
                // Null draws nothing and leaves bookingInProgress unchanged.
                null -> {}
                is RequestState.Sent -> {
                    // The empty onDismissRequest means back presses and outside taps do nothing,
                    // so the dialog stays until dialogState changes. usePlatformDefaultWidth false
                    // lets the content choose its own width.
                    Dialog(
                        onDismissRequest = {},
                        properties = DialogProperties(usePlatformDefaultWidth = false),
                    ) {
                        // The loading dialog shows the message carried by the Sent state.
                        ChoiceLoadingDialog(dialog.message, Color.White)
                    }
                }
                is RequestState.Error -> {
                    // An error clears the in-progress flag so the overlay goes away.
                    if (bookingInProgress) {
                        bookingInProgress = false
                    }
                    if (bookingInProgress) {
                        bookingInProgress = false
                    }
                    // An empty message clears the overlay without showing a snackbar.
                    if (dialog.message != DisplayText.Empty) {
                        val message = resolve(dialog.message)
                        // Keyed on the error object, so recomposing with the same Error does not
                        // show the snackbar again, while a new Error instance shows it once more.
                        LaunchedEffect(dialog) { snackbarHostState.showSnackbar(message) }
                    }
                }
                is RequestState.Committing -> {
                    // Committing keeps the overlay up until an Error state arrives.
                    bookingInProgress = true
                }
            }
        }
    }
}
