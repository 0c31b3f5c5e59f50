/*
 * A Voyager screen that gets its Koin screen model from the two constructor arguments and draws
 * the model's UI state. The state is drawn as a loading indicator, or as a header and a scrolling
 * list of room forms with a booking button pinned to the bottom. The model's state and button
 * state come in through collectAsState. One-off events arrive through a LaunchedEffect collector
 * and are routed to local dialog state, the navigation result store, the navigator or the action
 * handler. The loading dialog and the alert overlay show only while their remembered state is
 * non-null, and events or dismissal set them back to null.
 */
package chi.mobile.feature.valdetix.ui.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.action.LocalActionHandler
import addroom.AddRoomResult
import valdetix.state.ValdeTixEvent
import valdetix.state.ValdeTixUiState
import valdetix.state.RoomItem
import navigation.result.navigationResult
import sections.EventSections
import choice.scaffold.ChoiceBasicScaffold
import ui.displaytext.DisplayText
import displaytext.resourceText
import displaytext.stringText
import ia.ChoiceTheme
import app.ui.text2.displayText
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceDialogOverlay
import chi.mobile.design.ChoiceDialogState
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ChoicePrimaryDestructiveButton
import chi.mobile.design.ChoiceCloseNavigationIcon as closeNavigationIcon
import chi.mobile.feature.valdetix.ui.ValdeTixScreenModel
import chi.mobile.feature.valdetix.ui.PeltaNorForm
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf

/**
 * Koin parameters are positional, so addRoomState and pendingRoomCode reach the model definition
 * in that order.
 */
class ValdeTixScreen(
    private val addRoomState: Boolean = false,
    private val pendingRoomCode: String? = null,
) : Screen {

    /**
     * uniqueScreenKey gives every instance its own key, so two ValdeTixScreens on the stack
     * do not share a key or a screen model.
     */
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        // requireNotNull throws IllegalArgumentException when no action handler or navigator has
        // been provided, so this screen must be shown inside both.
        val actionHandler = requireNotNull(LocalActionHandler.current)
        val navigator = requireNotNull(LocalNavigator.current)
        val resultStore = navigator.navigationResult
        // Coroutines launched from the button run in this scope and are cancelled when Content
        // leaves the composition.
        val scope = rememberCoroutineScope()

        // The model is cached under this screen's unique key, so the parameters take effect only
        // when the model is first created for this instance; later recompositions get the same
        // model back.
        val viewModel = koinScreenModel<ValdeTixScreenModel> {
            parametersOf(addRoomState, pendingRoomCode)
        }

        val state by viewModel.state.collectAsState()
        val buttonState by viewModel.actionButtonState.collectAsState()
        // Both values live only in remember, so they are lost if the composition is recreated;
        // null means the overlay is hidden.
        var errorState by remember { mutableStateOf<ChoiceDialogState?>(null) }
        var dialogState by remember { mutableStateOf<ValdeTixEvent.ShowLoading?>(null) }

        // onDismissRequest does nothing, so back presses and outside taps leave the dialog up;
        // only a HideLoading event sets dialogState back to null.
        dialogState?.let { dialog ->
            Dialog(
                onDismissRequest = { /* Don't allow dismiss during loading */ },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                ChoiceLoadingDialog(
                    text = dialog.message,
                )
            }
        }

        // The alert closes when dismissed here or on a HideDialog event; its confirm button only
        // runs the event's action.
        errorState?.let { error ->
            ChoiceDialogOverlay {
                ChoiceAlertContent(
                    state = error,
                    onDismissRequest = { errorState = null }
                )
            }
        }

        // Copying state into a local val lets the smart casts below work on the delegated
        // property.
        when (val currentState = state) {
            is ValdeTixUiState.Init -> {
                // Until Content arrives, a loading indicator stands in for the whole scaffold.
                ChoiceLoadingDialog(
                    containerColor = ChoiceTheme.colors.surface.primary,
                    contentColor = ChoiceTheme.colors.text.inverse
                )
            }

            is ValdeTixUiState.Content -> {
                val density = LocalDensity.current
                // Height of the bottom button area, reserved as bottom padding of the content
                var scrollOffset by remember { mutableIntStateOf(0) }

                ChoiceBasicScaffold(
                    title = { resourceText(EventSections.screenTitle) },
                    modifier = Modifier.safeDrawingPadding(),
                    navigationIcon = {
                        closeNavigationIcon(
                            onClick = {
                                navigator.pop()
                            }
                        )
                    },
                    content = {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // The bottom padding is the button box's measured pixel height
                            // converted to dp, which keeps the list clear of the overlaid button.
                            // For example, 168 px at density 3 gives 56 dp. Before the first
                            // measurement the padding is 0.
                            Column(
                                modifier = Modifier
                                    .padding(bottom = with(density) { scrollOffset.toDp() })
                                    .fillMaxSize()
                            ) {
                                displayText(
                                    currentState.header,
                                    modifier = Modifier.padding(ChoiceTheme.spacing.screenPadding),
                                    style = ChoiceTheme.typography.title.copy(fontWeight = FontWeight.Bold)
                                )

                                // A 2 dp full-width rule separates the header from the rooms.
                                ChoiceDivider(
                                    modifier = Modifier.fillMaxWidth(),
                                    thickness = 2.dp
                                )

                                // Rooms
                                RoomsSection(
                                    rooms = currentState.roomItems,
                                    modifier = Modifier
                                        .padding(ChoiceTheme.spacing.screenPadding)
                                        .verticalScroll(rememberScrollState())
                                )
                            }

                            // This box is drawn over the column at the bottom. Each size change
                            // writes its height in pixels into scrollOffset, which recomposes the
                            // column's padding.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .onSizeChanged { scrollOffset = it.height },
                                contentAlignment = Alignment.BottomCenter
                            ) {
                                ChoicePrimaryBookingButton(
                                    onClick = {
                                        scope.launch {
                                            // buttonState is read when the click runs, so the
                                            // action comes from the button state current at that
                                            // moment, not from when the lambda was built.
                                            viewModel.handleAction(buttonState.action)
                                        }
                                    },
                                    modifier = Modifier
                                        .padding(ChoiceTheme.spacing.screenPadding)
                                        .fillMaxWidth(),
                                    enabled = buttonState.enabled
                                ) {
                                    // The label and the enabled flag both come from the same
                                    // actionButtonState snapshot.
                                    displayText(buttonState.label)
                                }
                            }
                        }
                    }
                )
            }
        }

        // Keyed on viewModel, the collector restarts only if the model instance changes.
        // collectLatest would cancel the handling of an earlier event, but every branch below
        // finishes without suspending.
        LaunchedEffect(viewModel) {
            // ShowLoading and HideLoading toggle the loading dialog; ShowDialog builds the alert's
            // content from the event's title, message and confirm button state.
            viewModel.events.collectLatest { event ->
                when (event) {
                    is ValdeTixEvent.ShowLoading -> dialogState = event
                    is ValdeTixEvent.HideLoading -> dialogState = null
                    is ValdeTixEvent.ShowDialog -> errorState =
                        ChoiceDialogState(
                            title = { displayText(event.title) },
                            message = { displayText(event.message) },
                            confirmButton = {
                                ChoicePrimaryDestructiveButton(
                                    onClick = {
                                        event.confirmButtonState.action()
                                    }
                                ) {
                                    displayText(event.confirmButtonState.text)
                                }
                            }
                        )
                    is ValdeTixEvent.HideDialog -> errorState = null
                    is ValdeTixEvent.AddRoom -> {
                        // The result is stored under "AddRoom" before navigator.pop() is called, so
                        // it is already in the store when that call runs.
                        resultStore.setResult("AddRoom", AddRoomResult(event.pendingRoom))
                        // Popping returns to the previous screen, which can read the pending room
                        // stored under the "AddRoom" key.
                        navigator.pop()
                    }
                    is ValdeTixEvent.NavigationEvent -> actionHandler.handleOpenAppScreen(event.appScreen)
                }
            }
        }
    }

    /**
     * Every room's header, form and label column are emitted straight into one Column, so
     * sectionSpacing separates each of these pieces, not only one room from the next.
     */
    @Composable
    private fun RoomsSection(
        rooms: List<RoomItem>,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.sectionSpacing)
        ) {
            // The section header is offset 16 dp to the left of the column's edge; the form and
            // label below it are not offset.
            rooms.forEach { room ->
                ChoiceSectionDivider(
                    header = { displayText(room.roomTitle) },
                    modifier = Modifier.offset(x = -16.dp)
                )

                // Each room renders its own form state, so edits made in one room's form stay with
                // that room's state.
                PeltaNorForm(
                    state = room.formState,
                    modifier = Modifier.fillMaxSize()
                )

                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The room label is a resource string formatted with the room title.
                    displayText(
                        resourceText(EventSections.roomLabel, room.roomTitle),
                        style = ChoiceTheme.typography.body
                    )
                    // NoneDisplayText marks a room without an occupancy breakdown, so no empty
                    // text is added. When a breakdown is present, it is centred even though the
                    // column aligns its children to the start.
                    if (room.occupancyBreakdown !is DisplayText.NoneDisplayText) {
                        displayText(
                            room.occupancyBreakdown,
                            modifier = Modifier.align(Alignment.CenterHorizontally)
                        )
                    }
                }
            }
        }
    }
}
