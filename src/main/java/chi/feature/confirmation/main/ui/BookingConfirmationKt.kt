/*
 * Shows a booking confirmation. A small navigation host switches between the main confirmation
 * page and two charge-detail pages. The main page draws whatever state the confirmation view model
 * exposes: a Ready state gets the full set of reservation sections and action buttons, and a
 * Cancelled state gets a header and rebooking choices. Dialogs, snackbars, the loading overlay and
 * launches of other activities come from one-off actions the view model emits, which the content
 * composable turns into remembered local state. The back button, the close icon and Done all call
 * the same Navigator target.
 */
package chi.feature.confirmation.main.ui

import app.action2.Action
import app.analytics2.Analytics
import app.analytics2.AnalyticsTracker
import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.Text as MaterialText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.resid.DrawableResIds
import app.resid.IntentExtras
import app.R
import chi.feature.base.ui.ChoiceAlert
import chi.feature.base.ui.ChoiceCloseNavigationIcon
import chi.feature.base.ui.ChoiceDialog
import chi.feature.base.ui.ChoiceDialogState
import chi.feature.base.ui.ChoicePrimaryButton
import chi.feature.base.ui.ChoicePrimaryOutlinedButton
import chi.feature.base.ui.ChoiceSecondarySystemButton
import chi.feature.base.ui.ChoiceTertiaryButton
import chi.feature.base.ui.ChoiceTopAppBar
import chi.feature.base.ui.LoadingDialogWithText
import app.ui.text2.Text
import chi.feature.base.ui.observeWithLifecycle
import vu.resolve
import chi.feature.checkout.summaryofcharges.ui.RateInformationScreen
import chi.feature.checkout.summaryofcharges.ui.RateInformationScreenViewModel
import chi.feature.checkout.summaryofcharges.ui.TaxesAndFeesScreen
import chi.feature.checkout.summaryofcharges.ui.TaxesAndFeesViewModel
import chi.feature.checkout.ui.ReservationDetails
import chi.feature.confirmation.enrollment.ui.ConfirmationEnrollmentSection
import chi.feature.confirmation.header.vm.BookingConfirmationHeaderViewModel
import chi.feature.confirmation.main.vm.BookingConfirmationViewModel
import chi.feature.confirmation.main.vm.ConfirmationUiState
import chi.mobile.app.bridge.feature.property.PropertyScreenBridgeActivity
import chi.mobile.app.bridge.feature.reservation.ModifyReservationBridgeActivity
import chi.mobile.app.bridge.feature.search.SearchBridgeActivity
import com.drabenix.android.application.ChoiceData
import com.drabenix.android.feature.account.setup.ui.OnlineAccountSetupActivity
import com.drabenix.android.feature.tellenix.ui.TellenixBanner
import com.drabenix.android.feature.tellenix.ui.TellenixBannerViewModel
import com.drabenix.android.feature.reservation.modify.ModifyReservationActivity
import com.drabenix.android.model.Reservation
import com.drabenix.android.model.setToQuery
import com.drabenix.android.util.firebase.FirebaseUtil
import details.StayDetailsSection
import dialogs.ModifyOrCancelDialog
import app.confirmation.preview.BookingConfirmationHeader
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import app.checkout2.Navigator
import app.confirmation.ui.AccountUpdateMessage
import app.confirmation.ui.ManageReservationSection
import app.confirmation.ui.PoliciesAndAlertsSection
import app.confirmation.ui.ReservationActionsSection
import app.confirmation.ui.ReservationInfoSection
import app.confirmation.ui.RoomDetailsSection
import app.confirmation.ui.SummaryOfChargesSection
import theme.ChoiceTheme

/**
 * Entry point that themes the screen and hosts three routes. Each detail page pops the back stack
 * from its close callback, which returns to the "/" page.
 */
@Composable
fun BookingConfirmationScreen(viewModel: BookingConfirmationViewModel = koinInject()) {
    ChoiceTheme {
        val navController = rememberNavController()
        // "/" is the start destination. This controller reaches the detail routes only through
        // BookingConfirmationMain, so any navigation to "/taxes-fees" or "/rate-info" has to start
        // from the content it passes the controller to.
        NavHost(navController, "/") {
            composable("/") {
                BookingConfirmationMain(viewModel, navController)
            }
            composable("/taxes-fees") {
                val taxesAndFeesViewModel = koinInject<TaxesAndFeesViewModel>()
                TaxesAndFeesScreen(taxesAndFeesViewModel) { navController.popBackStack() }
            }
            composable("/rate-info") {
                val rateInformationViewModel = koinInject<RateInformationScreenViewModel>()
                RateInformationScreen(rateInformationViewModel) { navController.popBackStack() }
            }
        }
    }
}

/**
 * Wraps the Scaffold, handles back navigation and hides the blocking overlay once the view state
 * first becomes Ready or Cancelled.
 */
@Composable
fun BookingConfirmationMain(viewModel: BookingConfirmationViewModel, navController: NavController) {
    // collectAsState recomposes this function on each new view state, so the when block below
    // picks the page again every time the state changes.
    val viewState by viewModel.viewState.collectAsState()
    val scaffoldState = rememberScaffoldState()
    // The cast requires the composable to be hosted in a FragmentActivity. If it isn't, the cast
    // throws during composition.
    val activity = LocalActivity.current as FragmentActivity
    // Blocking progress overlay until the first ready or cancelled state is shown.
    var showLoading by remember { mutableStateOf(true) }
    if (showLoading) {
        // The empty onDismissRequest means neither a back press nor a tap outside can close the
        // overlay. It goes away only when showLoading turns false.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            CircularProgressIndicator()
        }
    }
    // System back is intercepted and sent to the same Navigator target as the close icon and Done,
    // so every way out of the screen behaves the same.
    BackHandler {
        Navigator.navigate(activity, 34)
    }
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            ChoiceTopAppBar(
                { MaterialText(stringResource(R.string.confirmation)) },
                navigationIcon = {
                    ChoiceCloseNavigationIcon({ Navigator.navigate(activity, 34) })
                },
                actions = {
                    ChoiceTertiaryButton({ Navigator.navigate(activity, 34) }) {
                        MaterialText(stringResource(R.string.done))
                    }
                },
            )
        },
    ) { contentPadding ->
        when (val state = viewState) {
            is ConfirmationUiState.Ready -> {
                // This write happens during composition. Nothing here sets showLoading back to
                // true, so if the state later falls back to a non-Ready, non-Cancelled value, the
                // scaffold body goes blank and the overlay does not return.
                showLoading = false
                BookingConfirmationMainContent(
                    viewModel,
                    navController,
                    scaffoldState,
                    state,
                    Modifier.padding(contentPadding),
                )
            }
            is ConfirmationUiState.Cancelled -> {
                showLoading = false
                BookingConfirmationCancelled(viewModel, state, Modifier.padding(contentPadding))
            }
            else -> Unit
        }
    }
}

/**
 * Draws the Ready page as one scrolling column and owns four pieces of remembered state: snackbar,
 * loading, dialog and modify-or-cancel. The action observer at the end writes that state, and the
 * blocks above it draw it.
 */
@Composable
fun BookingConfirmationMainContent(
    viewModel: BookingConfirmationViewModel,
    navController: NavController,
    scaffoldState: ScaffoldState,
    state: ConfirmationUiState.Ready,
    modifier: Modifier,
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The feature flags are read only when a LaunchModifyReservation action arrives, to choose
    // which activity to start.
    val featureFlags = koinInject<FirebaseUtil>()
    val activity = LocalActivity.current as FragmentActivity
    Column(modifier = modifier) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            // The header view model is resolved with the booking type as a Koin parameter. The
            // cancelled page does the same.
            val headerViewModel = koinInject<BookingConfirmationHeaderViewModel>(
                parameters = { parametersOf(state.bookingType) },
            )
            // Sharing from the header records a screen event first. It then starts the same share
            // intent that the share button in the actions row uses.
            BookingConfirmationHeader(headerViewModel) {
                AnalyticsTracker.trackScreen("Hotel Info Home - Share Property Details")
                context.startActivity(viewModel.createShareIntent(context))
            }
            AccountUpdateMessage(state.onlineAccountStatus, state.email)
            if (state.shouldShowEnrollmentSection) {
                ConfirmationEnrollmentSection { loyaltyNumber, email ->
                    val intent = Intent(context, OnlineAccountSetupActivity::class.java)
                    intent.putExtra("accountNumber", loyaltyNumber)
                    intent.putExtra("email", email)
                    context.startActivity(intent)
                }
            }
            ReservationDetails()
            SummaryOfChargesSection(navController = navController)
            RoomDetailsSection()
            // Each optional model skips its section when null. The sections without a model are
            // always drawn.
            state.reservationInfoModel?.let {
                ReservationInfoSection(it)
            }
            StayDetailsSection(details = state.stayDetails)
            state.manageReservationModel?.let {
                ManageReservationSection(it)
            }
            state.policiesAndAlertsModel?.let {
                PoliciesAndAlertsSection(it)
            }
            // The four callbacks are positional: navigate to target 35, view map, add to calendar,
            // then share. Reordering them would wire the buttons to the wrong actions.
            ReservationActionsSection.ReservationActions(
                { Navigator.navigate(activity, 35) },
                { context.startActivity(viewModel.createViewMapIntent(context)) },
                { context.startActivity(viewModel.createAddToCalendarIntent(context)) },
                { context.startActivity(viewModel.createShareIntent(context)) },
                Modifier.padding(16.dp).fillMaxWidth(),
            )
            // The tellenix view model is created with the current tellenix value as its parameter.
            state.tellenixBannerParams?.let { tellenix ->
                val tellenixViewModel = koinViewModel<TellenixBannerViewModel>(
                    parameters = { parametersOf(tellenix) },
                )
                TellenixBanner(tellenixViewModel)
            }
        }
    }

    var snackBarAction by remember { mutableStateOf<Action.ShowSnackBar?>(null) }
    // The snackbar action is consumed during composition. Its message is resolved, showSnackbar is
    // launched in this composable's scope, and the state is cleared so the next recomposition does
    // not show it again. SnackbarHostState shows one message at a time and queues the rest.
    snackBarAction?.let { action ->
        val message = resolve(action.message)
        coroutineScope.launch {
            scaffoldState.snackbarHostState.showSnackbar(message)
        }
        snackBarAction = null
    }

    var loadingAction by remember { mutableStateOf<Action.ShowLoading?>(null) }
    // The loading dialog stays on screen while this is non-null. A second ShowLoading replaces the
    // message shown.
    loadingAction?.let { action ->
        LoadingDialogWithText(action.message)
    }

    var dialogAction by remember { mutableStateOf<Action.ShowDialog?>(null) }
    dialogAction?.let { action ->
        ChoiceDialog(
            ChoiceDialogState(
                action.title,
                action.message,
                action.confirmButton,
                action.dismissButton,
                action.stacked,
            ),
        )
    }

    var modifyOrCancelAction by remember { mutableStateOf<Action.ShowModifyOrCancelDialog?>(null) }
    // Each of the three buttons is optional. A null button leaves its slot empty.
    modifyOrCancelAction?.let { action ->
        ModifyOrCancelDialog(
            { Text(action.title) },
            { Text(action.message) },
            {
                action.modifyButton?.let { button ->
                    ChoiceTertiaryButton(button.action) {
                        Text(button.text)
                    }
                }
            },
            {
                action.cancelButton?.let { button ->
                    ChoiceTertiaryButton(button.action) {
                        Text(button.text)
                    }
                }
            },
            {
                action.dismissButton?.let { button ->
                    ChoiceTertiaryButton(button.action) {
                        Text(button.text)
                    }
                }
            },
        )
    }

    // Actions only set the local state above or start activities. A dialog stays up until a
    // NavigateBack or Dismiss action arrives, the loading overlay until Refresh. A new Show action
    // replaces the one on screen.
    viewModel.actionFlow.observeWithLifecycle { action ->
        when (action) {
            is Action.ShowDialog -> dialogAction = action
            // The view model's dialog buttons send NavigateBack to close the dialog they sit in,
            // the modify-or-cancel dialog included.
            is Action.NavigateBack -> {
                dialogAction = null
                modifyOrCancelAction = null
            }
            is Action.ShowLoading -> loadingAction = action
            // Refresh is the last event of each loading operation, sent on success and failure.
            is Action.Refresh -> loadingAction = null
            is Action.ShowSnackBar -> snackBarAction = action
            is Action.OpenDialer -> Navigator.dialPhone(context, action.phoneNumber)
            is Action.LaunchModifyReservation -> {
                // The bridge activity receives only the context id. The other activity receives
                // the hotel code, the context id and the rate plan code.
                if (featureFlags.isDesignRefreshModifyReservationActive()) {
                    // The design-refresh flag chooses the bridge activity. When the flag is off,
                    // the older activity is started with three extras.
                    context.startActivity(
                        Intent(context, ModifyReservationBridgeActivity::class.java)
                            .putExtra("ShoppingCartId", action.contextId),
                    )
                } else {
                    // Only the rate plan code uses a key from IntentExtras. The other two keys are
                    // string literals that the modify activity has to match.
                    context.startActivity(
                        Intent(context, ModifyReservationActivity::class.java)
                            .putExtra("com.drabenix.android.intent.extra.HOTEL_CODE", action.hotelId)
                            .putExtra("com.drabenix.android.intent.extra.CONTEXT_ID", action.contextId)
                            .putExtra(IntentExtras.RATE_PLAN_CODE, action.ratePlanCode),
                    )
                }
            }
            is Action.ShowModifyOrCancelDialog -> modifyOrCancelAction = action
            is Action.Dismiss -> modifyOrCancelAction = null
        }
    }
}

/**
 * Draws the Cancelled page: the same header and share behaviour as the Ready page, then buttons to
 * view the hotel, search its location or book again. Unlike the Ready page, this column does not
 * scroll.
 */
@Composable
fun BookingConfirmationCancelled(
    viewModel: BookingConfirmationViewModel,
    state: ConfirmationUiState.Cancelled,
    modifier: Modifier,
) {
    val context = LocalContext.current
    Column(modifier = modifier) {
        val headerViewModel = koinInject<BookingConfirmationHeaderViewModel>(
            parameters = { parametersOf(state.bookingType) },
        )
        BookingConfirmationHeader(headerViewModel) {
            AnalyticsTracker.trackScreen("Hotel Info Home - Share Property Details")
            context.startActivity(viewModel.createShareIntent(context))
        }
        BookingConfirmationComposables.contentLambda(this)
        CancelledStayActions(
            hotelLocation = state.hotelLocation,
            onViewHotelClick = {
                Analytics.trackAction("ViewHotel")
                val reservation = Reservation().setToQuery(state.hotelLocationSearchQuery)
                reservation.propertyCode = state.hotelId
                ChoiceData.instance.setReservation(reservation)
                navigateToProperty(context, state.hotelId, state.hotelName)
            },
            onSearchLocationClick = {
                Analytics.trackAction("FindHotelsBTN")
                context.startActivity(Intent(context, SearchBridgeActivity::class.java))
            },
            onBookAgainClick = {
                Analytics.trackAction("BookAgain")
                navigateToProperty(context, state.hotelId, state.hotelName, true)
            },
            showAlert = state.isRadissonLoyaltyReservation,
            modifier = Modifier.padding(16.dp),
        )
    }
}

/**
 * Stateless button column used by the cancelled page. It applies its own theme, so it is styled
 * the same when used elsewhere.
 */
@Composable
fun CancelledStayActions(
    hotelLocation: String,
    onViewHotelClick: () -> Unit,
    onSearchLocationClick: () -> Unit,
    onBookAgainClick: () -> Unit,
    showAlert: Boolean,
    modifier: Modifier = Modifier,
) {
    ChoiceTheme {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            ChoicePrimaryButton(onViewHotelClick, Modifier.fillMaxWidth()) {
                MaterialText(stringResource(R.string.view_hotel))
            }
            if (showAlert) {
                ChoiceAlert(
                    icon = { Icon(painterResource(DrawableResIds.alertIcon), contentDescription = null) },
                    text = { MaterialText(stringResource(R.string.book_again_notice)) },
                )
            }
            // The weighted spacer takes whatever height the column has left after its other
            // children. This pushes the search and book-again buttons to the bottom edge.
            Spacer(Modifier.weight(1f))
            ChoicePrimaryOutlinedButton(onSearchLocationClick, Modifier.fillMaxWidth()) {
                // The hotel location is put into the formatted search label. For example, a
                // location of "Denver, CO" fills the format's placeholder with that text.
                MaterialText(stringResource(R.string.search_location_format, hotelLocation))
            }
            ChoiceSecondarySystemButton(onBookAgainClick, Modifier.fillMaxWidth()) {
                MaterialText(stringResource(R.string.book_again))
            }
        }
    }
}

// The hotel name is accepted but not passed to the property screen.
private fun navigateToProperty(
    context: Context,
    hotelCode: String,
    hotelName: String,
    bookAgain: Boolean? = false,
) {
    // Because bookAgain is a nullable Boolean, Kotlin picks the putExtra overload that takes a
    // Serializable. The boxed value still reads back as a boolean extra.
    context.startActivity(
        Intent(context, PropertyScreenBridgeActivity::class.java)
            .putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_ID", hotelCode)
            .putExtra("chi.mobile.app.intent.extra.EXTRA_BOOK_AGAIN", bookAgain),
    )
}
