package chi.feature.checkout.ui

import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Checkbox
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text as MaterialText
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.checkout.guestinfo.GuestInformationSection
import app.ui.text2.Text
import app.ui4.UiEvent
import checkoutscreen.CheckoutAction
import checkoutscreen.CheckoutViewState
import chi.feature.checkout.paymentinformation.ui.PaymentInformationSection
import chi.feature.checkout.peltanor.ui.PeltaNor
import chi.feature.checkout.roomdetails.ui.RoomDetailsSection
import chi.feature.checkout.summaryofcharges.ui.RateInformationScreen
import chi.feature.checkout.summaryofcharges.ui.RateInformationScreenViewModel
import chi.feature.checkout.summaryofcharges.ui.TaxesAndFeesScreen
import chi.feature.checkout.summaryofcharges.ui.TaxesAndFeesViewModel
import chi.feature.checkout.summaryofcharges.ui.display
import chi.feature.checkout.ui.LaunchIntent
import chi.feature.checkout.vm.CheckoutScreenViewModel
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import peltanor.vm.PeltaNorViewModel
import resources.R
import specialrequests.SpecialRequestsSection
import theme.ChoiceTheme
import travelinsurance.ui.TravelInsurance

/**
 * The checkout screen over REST: the hold timer, the reservation, rooms, charges, guest, payment,
 * special requests and travel insurance sections, then the book button. The taxes and fees, the
 * rate information and a room's occupancy open as screens of their own and pop back here.
 */
@Composable
fun checkoutScreen(viewModel: CheckoutScreenViewModel) {
    ChoiceTheme {
        val navController = rememberNavController()
        // Routes are plain strings; each sub-screen pops back to "/".
        NavHost(navController, "/") {
            composable("/") {
                CheckoutMain(
                    viewModel,
                    onSeeTaxesAndFees = { navController.navigate("/taxes-fees") },
                    onSeeRateInfo = { navController.navigate("/rate-info") },
                    onPeltaNor = { roomIndex -> navController.navigate("/pelta-nor/$roomIndex") },
                )
            }
            composable("/taxes-fees") {
                val taxesAndFeesViewModel = koinInject<TaxesAndFeesViewModel>()
                TaxesAndFeesScreen(taxesAndFeesViewModel) { navController.popBackStack() }
            }
            composable("/rate-info") {
                val rateInformationViewModel = koinInject<RateInformationScreenViewModel>()
                RateInformationScreen(rateInformationViewModel) { navController.popBackStack() }
            }
            composable("/pelta-nor/{roomIndex}") { entry ->
                val roomIndex = entry.arguments?.getString("roomIndex")?.toIntOrNull() ?: 0
                val peltaNorViewModel = koinInject<PeltaNorViewModel> { parametersOf(roomIndex) }
                PeltaNor(peltaNorViewModel) { _, _ -> navController.popBackStack() }
            }
        }
    }
}

@Composable
private fun CheckoutMain(
    viewModel: CheckoutScreenViewModel,
    onSeeTaxesAndFees: () -> Unit,
    onSeeRateInfo: () -> Unit,
    onPeltaNor: (Int) -> Unit,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val scaffoldState = rememberScaffoldState()
    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()
    val viewState by viewModel.viewState.collectAsState()
    val timeLeft by viewModel.timerFlow.collectAsState(initial = null)
    val summaryState by viewModel.summaryOfChargesViewModel.viewState.collectAsState(initial = null)
    var dialog by remember { mutableStateOf<UiEvent.ShowDialog?>(null) }
    var showProgress by remember { mutableStateOf(false) }
    var roomsExpanded by remember { mutableStateOf(false) }
    // The added room comes back through the data manager's checkout, not through the result.
    val addRoomLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    viewModel.eventFlow.observeWithLifecycle { event ->
        when (event) {
            is UiEvent.ShowDialog -> dialog = event
            is UiEvent.Dismiss -> dialog = null
            // The booking was cancelled or timed out: the screen closes.
            is UiEvent.Reset -> activity?.finish()
            is UiEvent.ShowSnackbar -> scaffoldState.ShowSnackbar(context.getString(event.messageResId))
            is UiEvent.ShowGuestInformation -> scrollState.ScrollToStart()
            is UiEvent.ShowPaymentInformation -> showProgress = false
            is UiEvent.ShowProgress -> showProgress = true
            is UiEvent.HideProgress, is UiEvent.ShowErrors -> showProgress = false
            is UiEvent.ShowTellenixApplication -> context.startActivity(Intent(Intent.ACTION_VIEW, event.targetUri))
            is UiEvent.NavigateToConfirmation -> {
                showProgress = false
                context.startActivity(viewModel.createConfirmationIntent(context))
                activity?.finish()
            }
            else -> {}
        }
    }

    // The hold may have run out while the screen was away, and it runs out here at 0.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, lifecycleEvent ->
            if (lifecycleEvent == Lifecycle.Event.ON_RESUME) viewModel.performAction(CheckoutAction.VerifyTimeout)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        RemoveLifecycleObserver(lifecycleOwner, observer)
    }
    LaunchedEffect(timeLeft == 0L) {
        if (timeLeft == 0L) viewModel.performAction(CheckoutAction.VerifyTimeout)
    }
    BackHandler { viewModel.performAction(CheckoutAction.Back) }

    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            TopAppBar(
                title = CheckoutScreenComposableSingletons.lambda,
                navigationIcon = {
                    IconButton(onClick = { viewModel.performAction(CheckoutAction.Back) }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                },
            )
        },
    ) { contentPadding ->
        when (val state = viewState) {
            is CheckoutViewState.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
            is CheckoutViewState.Ready -> Column(Modifier.padding(contentPadding).verticalScroll(scrollState)) {
                timeLeft?.let { CheckoutTimer(it) }
                state.alerts?.let { Text(it, Modifier.padding(16.dp)) }
                ReservationDetails()
                Divider()
                RoomDetailsSection(
                    expanded = roomsExpanded,
                    onExpandedChanged = { roomsExpanded = it },
                    onAddRoom = { scope.launch { addRoomLauncher.LaunchIntent(viewModel, context) } },
                    onPeltaNor = onPeltaNor,
                    viewModel = viewModel.roomDetailsViewModel,
                )
                Divider()
                summaryState?.let {
                    display(viewModel.summaryOfChargesViewModel, it, onSeeTaxesAndFees, onSeeRateInfo)
                }
                Divider()
                GuestInformationSection(viewModel.guestInformationViewModel)
                if (viewModel.showCpPrompt) {
                    Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(
                            checked = viewModel.enrollInChoicePrivileges,
                            onCheckedChange = { viewModel.performAction(CheckoutAction.EnrollChanged(it)) },
                        )
                        MaterialText(stringResource(R.string.checkout_enroll_label))
                    }
                }
                Divider()
                PaymentInformationSection(viewModel.paymentInformationViewModel)
                Divider()
                SpecialRequestsSection(viewModel.specialRequestsViewModel)
                TravelInsurance(viewModel = viewModel.travelInsuranceViewModel)
                state.adultsOnly?.let { adultsOnly ->
                    Row(Modifier.padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(
                            checked = adultsOnly.accepted,
                            onCheckedChange = { viewModel.performAction(CheckoutAction.AdultsOnlyChecked(it)) },
                        )
                        Text(adultsOnly.message)
                    }
                }
                state.ppcMessage?.let { Text(it, Modifier.padding(16.dp)) }
                state.guaranteeMessage?.let { Text(it, Modifier.padding(16.dp)) }
                viewModel.errorCodes.forEach {
                    MaterialText(it, Modifier.padding(horizontal = 16.dp), color = MaterialTheme.colors.error)
                }
                Button(
                    onClick = { viewModel.performAction(CheckoutAction.Book) },
                    enabled = state.isBookEnabled && !viewModel.isBookingInProgress,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                ) {
                    MaterialText(stringResource(R.string.checkout_book_button))
                }
            }
        }
    }

    if (showProgress) {
        Dialog(onDismissRequest = {}) { CircularProgressIndicator() }
    }
    dialog?.let { shown ->
        AlertDialog(
            onDismissRequest = { dialog = null },
            title = { MaterialText(stringResource(shown.titleResId)) },
            text = { MaterialText(stringResource(shown.messageResId)) },
            confirmButton = {
                TextButton(onClick = { dialog = null; shown.confirmButtonAction() }) {
                    shown.confirmButtonResId?.let { MaterialText(stringResource(it)) }
                        ?: CheckoutScreenComposableSingletons.lambda4(this)
                }
            },
            dismissButton = shown.dismissButtonResId?.let { resId ->
                {
                    TextButton(onClick = { dialog = null; shown.dismissButtonAction() }) {
                        MaterialText(stringResource(resId))
                    }
                }
            },
        )
    }
    // A non-refundable rate is booked only once the guest acknowledges it.
    if (viewModel.showNonRefundableDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.showNonRefundableDialog = false },
            title = CheckoutScreenComposableSingletons.lambda6,
            text = CheckoutScreenComposableSingletons.lambda7,
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.nonRefundableAcknowledged = true
                        viewModel.showNonRefundableDialog = false
                        viewModel.performAction(CheckoutAction.Book)
                    },
                    content = CheckoutScreenComposableSingletons.lambda8,
                )
            },
            dismissButton = {
                TextButton(
                    onClick = { viewModel.showNonRefundableDialog = false },
                    content = CheckoutScreenComposableSingletons.lambda9,
                )
            },
        )
    }
}
