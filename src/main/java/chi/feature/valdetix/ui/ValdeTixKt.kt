/*
 * Shows a room occupancy screen in Compose from the view model's state: a loading dialog for
 * EmptyState, and for Ready a scaffold with one form per room and a primary button whose label,
 * enabled flag and action come from the rates state. While the lifecycle is at least STARTED, a
 * collector reads the view model's one-off checkout events. Each event either updates the
 * remembered spinner and dialog holders, launches a checkout activity through a single result
 * launcher, or finishes the host activity with a result. Checkout results go back to the view
 * model through onActivityResult, so the view model owns the data and this code keeps only the
 * transient UI state.
 */
package chi.feature.valdetix.ui

import hotel.domain.AmenityType
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import chi.feature.base.ui.ChoiceCloseNavigationIcon
import chi.feature.base.ui.ChoiceDialog
import chi.feature.base.ui.ChoicePrimaryButton
import chi.feature.base.ui.ChoiceTopAppBar
import chi.feature.base.ui.LoadingDialogWithMessage
import chi.feature.base.ui.LoadingDialogWithText
import vu.resolve
import chi.feature.checkout.peltanor.ui.PeltaNorForm
import chi.feature.valdetix.ValdeTixViewModel
import chi.mobile.app.bridge.feature.checkout.CreateCheckoutBridgeActivity
import chi.mobile.service.booking.BookingContextService
import chi.mobile.service.booking.Room2
import chi.mobile.service.booking.RoomComplement
import com.drabenix.android.feature.checkout.ui.CreateCheckoutActivity
import com.drabenix.android.util.firebase.FirebaseUtil
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import ribbon.Ribbon
import kotlinx.coroutines.launch
import app.state.CheckoutEvent
import app.state.RatesState
import app.state.RoomOccupancyState
import ui.displaytext.DisplayText
import org.koin.compose.koinInject
import app.resid.IntentExtras
import resources.PluralResources
import app.resid.StringResources

/**
 * Takes its view model from koinInject by default, and resolves FirebaseUtil and
 * BookingContextService the same way; these two are used only when a ProceedToCheckout event
 * arrives.
 */
@Composable
fun ValdeTix(viewModel: ValdeTixViewModel = koinInject()) {
    val firebaseUtil: FirebaseUtil = koinInject()
    val bookingContextService: BookingContextService = koinInject()

    val viewState by viewModel.viewState.collectAsState()
    // Kept as a State object rather than delegated, so its value is read inside ValdeTixScaffold's
    // content lambda instead of at this level.
    val bindingState = viewModel.ratesState.collectAsState()
    val scaffoldState = rememberScaffoldState()

    // May be null, so every use below that sets a result or finishes the activity is guarded and
    // does nothing when no activity is present.
    val activity = LocalActivity.current

    // Only the EmptyState (loading) and Ready branches draw anything; any other state renders
    // nothing.
    when (val state = viewState) {
        is RoomOccupancyState.EmptyState -> {
            LoadingDialogWithMessage("Loading")
        }

        is RoomOccupancyState.Ready -> {
            // Both holders are remembered inside the Ready branch. Leaving that branch, for
            // example by going back to EmptyState, discards any spinner or dialog that was showing.
            val loadingState = remember { mutableStateOf<CheckoutEvent.ShowLoading?>(null) }
            val dialogState = remember { mutableStateOf<CheckoutEvent.ShowDialog?>(null) }

            ValdeTixScaffold(
                scaffoldState,
                state,
                bindingState,
                activity,
            )

            val loadingEvent = loadingState.value
            if (loadingEvent != null) {
                // Stays on screen from ShowLoading until HideLoading or ShowDialog clears the
                // holder.
                LoadingDialogWithText(loadingEvent.message)
            }

            val dialogEvent = dialogState.value
            if (dialogEvent != null) {
                // A null title or message is replaced with DisplayText.none() before it is
                // resolved. The dialog closes only when the ErrorDialog button sets the holder
                // back to null.
                ChoiceDialog(
                    { ErrorTitle(resolve(dialogEvent.title ?: DisplayText.none())) },
                    { ErrorMessage(resolve(dialogEvent.message ?: DisplayText.none())) },
                    { ErrorDialog(dialogState, dialogEvent) },
                    {},
                )
            }

            val context = LocalContext.current
            // Registered once for this branch and shared by both checkout paths, so every checkout
            // result is delivered to viewModel.onActivityResult.
            val launcher = rememberLauncherForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
            ) { viewModel.onActivityResult(it) }

            val events = viewModel.events
            // Writes only to the remembered holders, the launcher, services and the activity, so
            // the copy captured by the effect below stays valid across recompositions.
            val onEvent: suspend (CheckoutEvent) -> Unit = { event ->
                when (event) {
                    is CheckoutEvent.ShowLoading -> {
                        loadingState.value = event
                    }

                    is CheckoutEvent.HideLoading -> {
                        loadingState.value = null
                    }

                    is CheckoutEvent.ShowDialog -> {
                        // Clears the spinner before showing the dialog, so the two are never shown
                        // together after an error.
                        loadingState.value = null
                        dialogState.value = event
                    }

                    is CheckoutEvent.ProceedToCheckout -> {
                        // The flag selects the path. When it is on, the booking context is
                        // rewritten and the bridge activity receives rate and hotel extras; when
                        // it is off, the legacy activity receives the raw criteria, reservation
                        // and hotel code.
                        if (firebaseUtil.isDesignRefreshCheckoutActive()) {
                            val bookingContext = bookingContextService.getBookingContext()
                            // A null checkoutCriteria, roomStay or rooms list yields an empty
                            // list, and the booking context is then saved with no rooms.
                            val rooms = (event.checkoutCriteria?.roomStay?.rooms ?: emptyList()).map { room ->
                                val complements = when (room.extraBed) {
                                    // For example, ROLLAWAY becomes one RoomComplement of
                                    // AmenityType.ROLLAWAY with quantity 1, and CRIB becomes one
                                    // crib complement. Any other extra bed value adds no
                                    // complement.
                                    ExtraBed.ROLLAWAY -> listOf(RoomComplement(AmenityType.ROLLAWAY, 1))
                                    ExtraBed.CRIB -> listOf(RoomComplement(AmenityType.CRIB, 1))
                                    else -> emptyList()
                                }
                                // Every room takes its rate plan code from the stored booking
                                // context, not from the event's reservation.
                                Room2(
                                    room.roomCode,
                                    bookingContext.ratePlanCode,
                                    room.adults,
                                    room.minors,
                                    room.ageOfMinors,
                                    complements,
                                )
                            }
                            // Saved before the intent is built and launched, so the updated rooms
                            // are already stored when the bridge activity starts.
                            bookingContextService.setBookingContext(bookingContext.copy(rooms = rooms))
                            val intent = Intent(context, CreateCheckoutBridgeActivity::class.java)
                            intent.putExtra(
                                "chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_CODE",
                                event.reservation?.checkoutRateCode,
                            )
                            intent.putExtra(
                                "chi.mobile.app.intent.extra.EXTRA_RATE_PLAN_NAME",
                                event.reservation?.checkoutRateDesc,
                            )
                            intent.putExtra("chi.mobile.app.intent.extra.EXTRA_HOTEL_CODE", event.hotelId)
                            // Both paths return through the same launcher, so the result always
                            // reaches viewModel.onActivityResult.
                            launcher.launch(intent)
                        } else {
                            val intent = Intent(context, CreateCheckoutActivity::class.java)
                            intent.putExtra("checkout_criteria", event.checkoutCriteria)
                            intent.putExtra("reservation", event.reservation)
                            intent.putExtra("hotel_code", event.hotelId)
                            launcher.launch(intent)
                        }
                    }

                    is CheckoutEvent.AddRoom -> {
                        val intent = Intent()
                        // Returns the pending room to the caller under IntentExtras.EXTRA_RESULT
                        // with RESULT_OK.
                        intent.putExtra(IntentExtras.EXTRA_RESULT, event.pendingRoom)
                        if (activity != null) {
                            activity.setResult(Activity.RESULT_OK, intent)
                            activity.finish()
                        }
                    }

                    is CheckoutEvent.Finish -> {
                        if (activity != null) {
                            // Unlike AddRoom, the result intent carries no extras.
                            activity.setResult(Activity.RESULT_OK, Intent())
                            activity.finish()
                        }
                    }
                }
            }

            // Events are only collected while the screen is at least started.
            val lifecycleOwner = LocalLifecycleOwner.current
            val minActiveState = Lifecycle.State.STARTED
            // The collector is launched in the effect's scope. It is cancelled when this branch
            // leaves composition.
            LaunchedEffect(Unit) {
                // Because the key is Unit, recomposition does not restart the effect, and the
                // onEvent captured at first composition stays in use. Re-entering the Ready branch
                // starts a new collector.
                launch {
                    LifecycleCollector(events, lifecycleOwner, minActiveState, onEvent)
                }
            }
        }
    }
}

/**
 * Places a top bar with the screen title and a close icon above the content, and passes the
 * scaffold's padding down to that content.
 */
@Composable
private fun ValdeTixScaffold(
    scaffoldState: ScaffoldState,
    viewState: RoomOccupancyState.Ready,
    bindingState: State<RatesState>,
    activity: Activity?,
) {
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            ChoiceTopAppBar(
                false,
                { Text(stringResource(StringResources.valdeTixTitle)) },
                navigationIcon = {
                    CloseButton(activity)
                },
            )
        },
    ) { contentPadding ->
        AssignmentContent(viewState, bindingState.value, contentPadding)
    }
}

/**
 * Closing finishes the activity without setting a result, unlike the AddRoom and Finish events.
 */
@Composable
private fun CloseButton(
    activity: Activity?,
) {
    ChoiceCloseNavigationIcon(
        onClick = {
            finishActivity(activity)
        },
    )
}

/**
 * Does nothing when no activity is available.
 */
private fun finishActivity(
    activity: Activity?,
) {
    if (activity != null) {
        activity.finish()
    }
}

@Composable
private fun AssignmentContent(
    viewState: RoomOccupancyState.Ready,
    bindingState: RatesState,
    contentPadding: PaddingValues,
) {
    // The scaffold padding becomes the content's modifier, so the content sits clear of the top
    // bar.
    ValdeTixMain(viewState, bindingState, Modifier.padding(contentPadding))
}

/**
 * Draws, in order, the header, a ribbon with form and guest summary for each room, and a
 * full-width primary button, all inside one vertically scrolling column.
 */
@Composable
fun ValdeTixMain(
    vs: RoomOccupancyState.Ready,
    bs: RatesState,
    modifier: Modifier,
) {
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(bottom = 16.dp),
    ) {
        Text(
            text = resolve(vs.header ?: DisplayText.none()),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 28.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
        )
        // With no rooms, only the header and the button are shown.
        if (vs.roomItems.isNotEmpty()) {
            for (room in vs.roomItems) {
                Ribbon {
                    RoomLabel(resolve(room.roomTitle ?: DisplayText.none()))
                }
                // Each room's form uses its own formState, which also supplies the guest total
                // shown below it.
                PeltaNorForm(room.formState, Modifier.padding(16.dp))
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    // The plural form is picked by the guest total, which is also the format
                    // argument.
                    // For example, 1 and 3 resolve to different quantity strings.
                    val guests = stringResource(StringResources.occupancyLabel) + " " +
                        pluralStringResource(PluralResources.guestCount, room.formState.getTotalGuests(), room.formState.getTotalGuests())
                    Text(
                        text = guests,
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        fontSize = 12.sp,
                    )
                    // A blank or empty breakdown is dropped; any other text T is shown centred as
                    // (T).
                    val details = resolve(room.occupancyBreakdown ?: DisplayText.none()).takeUnless { it.isNullOrEmpty() }
                    if (details != null) {
                        Text(
                            text = "($details)",
                            modifier = Modifier.align(Alignment.CenterHorizontally),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }

        // The label is remembered across recompositions. In the else branch it keeps the last
        // label set by FetchRates or NavigateForward, or null if neither has run.
        var buttonLabel by remember { mutableStateOf<String?>(null) }
        // Stays a no-op unless FetchRates or NavigateForward supplies a handler.
        var onClick: () -> Unit = {}
        val enabled: Boolean
        when (bs) {
            is RatesState.FetchRates -> {
                enabled = bs.enabled
                buttonLabel = stringResource(StringResources.confirmLabel)
                onClick = bs.onClick
            }

            is RatesState.NavigateForward -> {
                enabled = bs.enabled
                val label = StringBuilder()
                // Computed in every NavigateForward case, but it is used only in the multi-room
                // label.
                val roomCount = pluralStringResource(PluralResources.roomCount, vs.roomItems.size, vs.roomItems.size)
                val summary = resolve(bs.totalCost ?: DisplayText.none())
                // With 1 room the label is singleRoomFormat filled with the cost summary. With 3
                // rooms it is multiRoomFormat filled with the plural room text for 3 and the
                // summary. Both labels begin with a space.
                if (vs.roomItems.size == 1) {
                    label.append(" " + stringResource(StringResources.singleRoomFormat, summary))
                } else {
                    label.append(" " + stringResource(StringResources.multiRoomFormat, roomCount, summary))
                }
                buttonLabel = label.toString()
                onClick = bs.onClick
            }

            else -> {
                // The button is enabled here, but it only runs the no-op handler and keeps
                // whatever label was set before.
                enabled = true
            }
        }

        // The lambda reads onClick when it is invoked, so it runs whichever handler this
        // composition chose.
        ChoicePrimaryButton(
            { onClick() },
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            enabled,
        ) {
            // A null label leaves the button without text.
            ChoicePrimaryButtonContent(buttonLabel)
        }
    }
}

@Composable
private fun RoomLabel(
    name: String,
) {
    Text(text = name, fontWeight = FontWeight.Medium)
}

@Composable
private fun ChoicePrimaryButtonContent(
    label: String?,
) {
    if (label != null) {
        Text(label)
    }
}

@Composable
private fun ErrorTitle(
    title: String,
) {
    Text(title)
}

@Composable
private fun ErrorMessage(
    message: String,
) {
    Text(message)
}

@Composable
private fun ErrorDialog(
    dialogState: MutableState<CheckoutEvent.ShowDialog?>,
    event: CheckoutEvent.ShowDialog,
) {
    // Setting the holder to null removes ChoiceDialog at the next recomposition. The spinner was
    // already cleared when ShowDialog arrived.
    TextButton(onClick = { dialogState.value = null }) {
        ErrorDismissButton(event)
    }
}

@Composable
private fun ErrorDismissButton(
    event: CheckoutEvent.ShowDialog,
) {
    // A null confirmButton is resolved through DisplayText.none().
    Text(resolve(event.confirmButton ?: DisplayText.none()))
}
