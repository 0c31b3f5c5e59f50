package chi.mobile.feature.reservation.modify.ui.screen

import actions.Action
import analytics.AnalyticsTracker
import androidx.activity.compose.BackHandler
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import arguments.EmptyArguments
import handler.ActionHandler
import kotlinx.coroutines.launch
import parameters.ParametersHolder
import parameters.emptyParametersHolder
import app.reservation3.ReservationEvent
import app.reservation3.ReservationIntent
import app.reservation3.ReservationStore
import app.screenkey.ScreenKey

class ModifyReservationScreen(private val shoppingCartId: String) : ScreenKey {

    @Composable
    override fun Content() {
        // Always null here, so the store is always built with an empty parameters holder.
        val parameters: (() -> ParametersHolder)? = null
        val currentParameters by rememberUpdatedState(parameters)
        val store = rememberInjected<ReservationStore>(
            key = { _: String -> EmptyArguments },
            // Falls back to empty parameters when none are given
            parameters = { currentParameters?.invoke() ?: emptyParametersHolder() }
        )
        val analytics = rememberInjected<AnalyticsTracker>()
        val actionHandler = rememberInjected<ActionHandler>()
        val snackbarHostState = remember { SnackbarHostState() }
        val scope = rememberCoroutineScope()

        // Keyed on store, so collection restarts only if a different store is injected. Each event
        // runs in its own child coroutine, so a snackbar waiting to be dismissed does not hold up
        // later events.
        LaunchedEffect(store) {
            store.events.collect { event ->
                when (event) {
                    is ReservationEvent.ReservationModified -> launch {
                        // A modification with empty analytics is not tracked and does not leave
                        // the screen, since the back action runs only after tracking.
                        if (event.analytics.isEmpty()) return@launch
                        analytics.trackEvent(event.analytics)
                        analytics.trackScreen("Modify Reservation - Confirmation")
                        actionHandler.handle(Action.BackAction)
                    }
                    ReservationEvent.RoomAdded -> launch {
                        snackbarHostState.showSnackbar("Room added.")
                    }
                    ReservationEvent.RoomRemoved -> launch {
                        snackbarHostState.showSnackbar("Room removed.")
                    }
                    else -> Unit
                }
            }
        }

        // Keyed on Unit, so this is tracked once per entry into composition, not on each
        // recomposition.
        LaunchedEffect(Unit) {
            analytics.trackScreen("Modify Reservation")
        }

        // System back is intercepted and sent to the store as an intent instead of leaving the
        // screen directly.
        BackHandler {
            scope.launch {
                store.handleAction(ReservationIntent.OnBackPressed)
            }
        }

        Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
            ModifyReservationContent(
                store = store,
                contentPadding = padding,
                onRateProgramInfoPressed = { title, message ->
                    scope.launch {
                        store.handleAction(ReservationIntent.OnRateProgramInfoPressed(title, message))
                    }
                },
                onDeleteRoom = { roomShoppingCartId: String, room ->
                    scope.launch {
                        store.handleAction(ReservationIntent.DeleteRoom(roomShoppingCartId, room.id))
                    }
                },
                onUpdateRoom = { room, rate ->
                    scope.launch {
                        store.handleAction(ReservationIntent.UpdateReservation(room.id, rate.ratePlanCode))
                    }
                },
                onAddRoom = { selection, room ->
                    scope.launch {
                        // Uses this screen's cart id, whereas DeleteRoom takes the id passed in
                        // with the room.
                        store.handleAction(
                            ReservationIntent.AddRoom(selection.roomType.code, room.rateCode, shoppingCartId)
                        )
                    }
                }
            )
        }
    }
}
