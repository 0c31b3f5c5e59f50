/*
 * Shows the rooms queued for a multi-room booking and turns the user's taps on them into queue
 * actions. Content gets a QueueFeature screen model from Koin and collects its observeEvents flow
 * as UI state. It shows a loading indicator or a scaffold holding RoomQueueMain, whose callbacks
 * are sent back to handleAction as RoomAction values on a composition-bound coroutine scope.
 * Effects from observeItems go to ScreenEffectHandler, and a callback carrying a ValdeTixScreen is
 * pushed onto the navigator. Analytics events are sent from keyed effects, so they do not repeat
 * on every recomposition.
 */
package chi.mobile.feature.queue.ui.screen

import app.action.LocalActionHandler
import analytics.AnalyticsEvent
import analytics.EventHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.room.booking.RoomAction
import app.room.booking.RoomQueueItem
import app.room.booking.ScreenState
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceCounter
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceLabel
import chi.mobile.design.ChoiceLoadingIndicator
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.ChoiceSecondaryBookingButton
import chi.mobile.design.ChoiceTextButton
import chi.mobile.feature.valdetix.ui.screen.ValdeTixScreen
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.stringResource
import app.feature.feedback.ScreenEffectHandler
import kotlinx.coroutines.launch
import actions.Action
import org.koin.compose.koinInject
import pricing.ui.Pricing
import app.queue.QueueFeature
import resources.Strings
import app.model.RoomConfiguration
import app.model.RoomListScreen
import choice.scaffold.ChoiceBasicScaffold
import analytics3.AnalyticsScope
import app.ui.text2.Text
import chi.mobile.design.ThemeTokens
import analytics.AnalyticsTracker

/**
 * Being a data class, two screens with the same four codes are equal. Of these codes, only
 * roomCode is read below, when the add-room list is opened.
 */
public data class RoomQueueScreen(
    val roomCode: String,
    val hotelCode: String,
    val ratePlanCode: String,
    val extraBedCode: String?
) : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val queueFeature = koinScreenModel<QueueFeature>()
            // Coroutines launched here are cancelled when Content leaves composition, which
            // cancels any queue action still running.
            val scope = rememberCoroutineScope()
            // requireNotNull throws IllegalArgumentException when no LocalActionHandler is
            // provided, so this screen must be composed under a provider.
            val actionHandler = requireNotNull(LocalActionHandler.current)
            // The navigator can be null here, which is why the later push uses a safe call.
            val navigator = LocalNavigator.current
            val state by queueFeature.observeEvents().collectAsState()

            // Only Loading and Content are handled; any other ScreenState draws nothing in this
            // block.
            when (val screenState = state) {
                is ScreenState.Loading -> ChoiceLoadingIndicator(
                    backgroundColor = ThemeTokens.colorScheme.background.primary,
                    color = ThemeTokens.colorScheme.icon.accent
                )
                is ScreenState.Content -> {
                    // Nothing left in the queue: leave the screen.
                    if (screenState.roomQueueItems.isEmpty()) {
                        // Keyed on Unit, the back action runs once while the queue stays empty,
                        // and the scaffold below is still composed in that same frame.
                        LaunchedEffect(Unit) {
                            actionHandler.dispatch(Action.BackAction)
                        }
                    }

                    // There is no navigation icon; the close button sends the same BackAction that
                    // an empty queue triggers.
                    ChoiceBasicScaffold(
                        title = { screenState.appBarTitle },
                        navigationIcon = {},
                        actions = {
                            ChoiceTextButton(onClick = { actionHandler.dispatch(Action.BackAction) }) {
                                Icon(imageVector = Icons.Default.Close, contentDescription = null)
                            }
                        }
                    ) {
                        // Add-room opens the room list for this screen's roomCode in AddRoom mode
                        // directly, while the other three callbacks launch a RoomAction on scope,
                        // so a click returns at once and the action runs asynchronously.
                        RoomQueueMain(
                            state = screenState,
                            onAddRoom = {
                                actionHandler.handleOpenAppScreen(RoomListScreen(roomCode, RoomConfiguration.AddRoom))
                            },
                            onBook = {
                                scope.launch {
                                    queueFeature.handleAction(RoomAction.BookRooms)
                                }
                            },
                            onMoreInfoClick = {
                                scope.launch {
                                    queueFeature.handleAction(RoomAction.ShowRatePlanInfo)
                                }
                            },
                            onRoomQuantityChanged = { roomCode, quantity ->
                                scope.launch {
                                    queueFeature.handleAction(RoomAction.UpdateRoomQuantity(roomCode, quantity))
                                }
                            }
                        )
                    }
                }
            }

            // Effects are collected next to the state, outside the when, so they are handled in
            // both Loading and Content.
            ScreenEffectHandler(
                effects = queueFeature.observeItems(),
                actionHandler = actionHandler,
                onCallback = { data: Any? ->
                    if (data is ValdeTixScreen) {
                        // Only ValdeTixScreen payloads are pushed from this callback; other
                        // data is ignored here.
                        navigator?.push(data)
                    }
                }
            )

            // Recomposing this call does not resend events, because both effects inside it are
            // keyed.
            AnalyticsHandler(analytics)
        }
    }

    @Composable
    private fun AnalyticsHandler(analytics: AnalyticsTracker) {
        val eventHandler = koinInject<EventHandler>()

        // Fires when the handler first enters composition, and again only if Koin supplies a
        // different EventHandler instance.
        LaunchedEffect(eventHandler) {
            eventHandler.onEvent(AnalyticsEvent.MultiRoomPageViewedEvent)
        }

        // Sends the screen-view event once per AnalyticsTracker instance.
        LaunchedEffect(analytics) {
            analytics.trackScreen(event = "MultiRoom Selection")
        }
    }

    @Composable
    fun RoomQueueMain(
        state: ScreenState.Content,
        onAddRoom: () -> Unit,
        onBook: () -> Unit,
        onMoreInfoClick: () -> Unit,
        onRoomQuantityChanged: (String, Int) -> Unit
    ) {
        val scrollState = rememberScrollState()
        // The total across all items sets the nine-room cap, for example quantities 3, 4 and 2
        // give 9. That disables every increment and hides the add-room button, while decrements
        // stay enabled.
        val roomQuantity = state.roomQueueItems.sumOf { it.currentQuantity }
        val density = LocalDensity.current
        // Height in pixels of the pinned book-button box. It is 0 until the first measurement, so
        // the very first frame has no bottom padding.
        var bookButtonHeight by remember { mutableIntStateOf(0) }
        Box(modifier = Modifier.fillMaxSize()) {
            // Bottom padding keeps the content clear of the pinned book button.
            Column(
                modifier = Modifier
                    .padding(bottom = with(density) { bookButtonHeight.toDp() })
                    .fillMaxSize()
            ) {
                Header(state, onMoreInfoClick = { onMoreInfoClick() })
                ChoiceDivider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp)
                // Only the item list and the add button scroll; the header and its divider stay
                // fixed above them.
                Column(modifier = Modifier.verticalScroll(scrollState)) {
                    // The same interactive flag goes to every item, because the cap is checked on
                    // the total and not on each item.
                    state.roomQueueItems.forEach { item: RoomQueueItem ->
                        RoomQueueItemContent(
                            item,
                            interactive = roomQuantity < 9,
                            onRoomQuantityChanged = onRoomQuantityChanged
                        )
                        ChoiceDivider(thickness = 1.dp)
                    }
                    // At most nine rooms can be queued.
                    if (roomQuantity < 9) {
                        // The button takes half the column width through ButtonWidthProportion,
                        // with padding applied inside that width.
                        ChoiceSecondaryBookingButton(
                            onClick = { onAddRoom() },
                            modifier = Modifier
                                .fillMaxWidth(ButtonWidthProportion)
                                .padding(16.dp)
                                .align(Alignment.CenterHorizontally)
                        ) {
                            Text(text = state.actionButtonLabel, textAlign = TextAlign.Center)
                        }
                    }
                }
            }
            // This box overlays the column at the bottom. Writing its measured height into
            // bookButtonHeight recomposes the column with matching padding. The height includes
            // the button's 16dp padding, since that padding sits inside the box.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .onSizeChanged {
                        bookButtonHeight = it.height
                    },
                contentAlignment = Alignment.BottomCenter
            ) {
                ChoicePrimaryBookingButton(
                    onClick = { onBook() },
                    modifier = Modifier.padding(16.dp)
                ) {
                    Text(text = state.bookButtonLabel)
                }
            }
        }
    }

    @Composable
    fun Header(
        state: ScreenState.Content,
        onMoreInfoClick: () -> Unit
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // One row is drawn per label, and the pair's first and second values are passed to
            // ChoiceLabel by position.
            state.roomQueueLabels.forEach { roomQueueLabel ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    ChoiceLabel(
                        roomQueueLabel.label.first,
                        roomQueueLabel.label.second,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // Only labels marked interactive get the info icon, and every such icon calls
                    // the same onMoreInfoClick, which leads to ShowRatePlanInfo.
                    if (roomQueueLabel.interactive) {
                        Icon(
                            painter = painterResource(ChoiceIcons.info),
                            contentDescription = stringResource(Strings.moreInfo),
                            modifier = Modifier.clickable {
                                onMoreInfoClick()
                            }
                        )
                    }
                }
            }
        }
    }

    @Composable
    fun RoomQueueItemContent(
        item: RoomQueueItem,
        interactive: Boolean,
        onRoomQuantityChanged: (String, Int) -> Unit
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 12.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // When pricing is present, the title column and the price box share the row
                // equally through equal weights. When pricingModel is null, the title column takes
                // the full width.
                Column(modifier = Modifier.weight(1f)) {
                    // minLines of 2 keeps one-line titles as tall as two-line ones, so the rows
                    // line up.
                    Text(
                        text = item.roomTitle,
                        overflow = TextOverflow.Ellipsis,
                        minLines = 2,
                        style = ThemeTokens.typography.bodyLarge
                    )
                    Text(text = item.roomDesc)
                }
                item.pricingModel?.let {
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        // The price is display-only here; quantity changes go through the counter.
                        Pricing(
                            model = it,
                            interactive = false
                        )
                    }
                }
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(text = stringResource(Strings.numberOfRooms))
                // The counter shows item.currentQuantity, so a tap only reports the new value with
                // the item's roomCode. The shown number changes when the feature emits new state.
                // Increments are bounded both by maxQuantity through the range and by the overall
                // nine-room cap through incrementEnabled.
                ChoiceCounter(
                    value = item.currentQuantity,
                    onValueChange = {
                        onRoomQuantityChanged(item.roomCode, it)
                    },
                    range = 0..item.maxQuantity,
                    decrementEnabled = true,
                    incrementEnabled = interactive
                )
            }
        }
    }
}

/**
 * Fraction of the available width used by the add-room button.
 */
private const val ButtonWidthProportion = 0.5f
