/*
 * Shows one room's details (a photo pager, amenities, an optional run-of-house narrative and
 * occupancy text) above a booking button that stays pinned to the bottom. Two Koin screen models
 * feed it. RoomSearchState supplies the room header data, and CondensedRoomScreenModel supplies
 * the loading, error or content state, takes the confirm action and emits events. Nothing is drawn
 * until the header data is present; after that the content state picks what is shown. Events
 * collected in EventHandler either return an AddRoomResult and clear the stack, or open the
 * ValdeTix screen, while AnalyticsHandler records the screen view and a room-added event.
 */
package chi.mobile.feature.info.ui.screen

import analytics3.AnalyticsScope
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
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
import androidx.compose.ui.unit.dp
import app.brand.BrandPlaceHolder
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceBackNavigationIcon
import chi.mobile.design.ChoiceLoadingIndicator
import chi.mobile.design.ChoiceNotice
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.feature.valdetix.ui.screen.ValdeTixScreen
import app.roomdetail.RoomSearchState
import app.roomdetail.HotelHeaderState
import calrera.CondensedRoomScreenModel
import chi.mobile.feature.info.ui.gallery.RoomPhotoGalleryScreen
import chi.mobile.service.booking.BookingContextService
import app.banner.model.ImageSource
import kotlinx.coroutines.launch
import navigation.result.navigationResult
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import chi.mobile.model.PendingRoom2
import photopager.PhotoPager
import app.model.RoomConfiguration
import addroom.AddRoomResult
import contract.UiAction
import contract.UiEvent
import ui.state.UiState
import hotel.domain.RoomPreference
import choice.scaffold.ChoiceBasicScaffold
import analytics.AnalyticsTracker
import modifiers.itemPadding
import modifiers.sectionPadding
import strings.Res
import strings.room_occupancy_exceeded
import strings.room_occupancy_limit
import ia.ChoiceTheme
import analytics.AnalyticsEvent
import analytics.EventHandler as AnalyticsEventHandler
import typography.BodyText
import typography.ButtonText
import ui.displaytext.DisplayText

/**
 * roomCode and configuration are passed as parameters to both screen models; configuration also
 * decides whether a result is stored and what addRoomState the ValdeTix screen gets.
 */
class CalreRaScreen(
    private val roomCode: String,
    private val configuration: RoomConfiguration
) : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val navigator = requireNotNull(LocalNavigator.current)
            // Kept for the select callback below, which hands an AddRoomResult back to an earlier
            // screen before the stack is cleared.
            val resultStore = navigator.navigationResult
            // Bound to this composition, so a confirm launched from the button is cancelled if the
            // screen leaves composition.
            val scope = rememberCoroutineScope()

            // Its hotelCode is used both as a RoomSearchState parameter and for the photo gallery
            // screen.
            val bookingContext = koinInject<BookingContextService>().getBookingContext()

            val screenModel = koinScreenModel<RoomSearchState> {
                parametersOf(bookingContext.hotelCode, roomCode, configuration)
            }
            val model = koinScreenModel<CondensedRoomScreenModel> {
                parametersOf(roomCode, configuration)
            }

            // Loading is the starting value, so roomState has a value before the flow first emits.
            val roomState by screenModel.uiState.collectAsState(HotelHeaderState.Loading)
            val uiState by model.state.collectAsState()

            // Until the header is HotelHeaderState.Data, the whole scope returns early, so the
            // loading indicator, the event collection and the analytics effects below are not
            // composed either.
            val roomInfo = roomState as? HotelHeaderState.Data ?: return@AnalyticsScope

            // The content model's state picks the body; an Error draws nothing, leaving an empty
            // screen.
            when (val state = uiState) {
                is UiState.Loading -> ChoiceLoadingIndicator(
                    color = ChoiceTheme.colors.primary.main,
                    trackColor = ChoiceTheme.colors.neutral.light,
                )

                is UiState.Error -> {}

                is UiState.Content -> {

                    // The insets union keeps content clear of both the system bars and the
                    // on-screen keyboard.
                    ChoiceBasicScaffold(
                        title = { DisplayText.of(roomInfo.roomInfo.title) },
                        subtitle = { roomInfo.appBarSubtitle },
                        navigationIcon = {
                            ChoiceBackNavigationIcon({ navigator.pop() })
                        },
                        contentWindowInsets = WindowInsets.systemBars.union(WindowInsets.ime),
                    ) {
                        val density = LocalDensity.current
                        // Height of the bottom button box in pixels, written by onSizeChanged; it
                        // starts at 0, so the first frame has no bottom padding until the measured
                        // size triggers a recomposition. For example, 168 px at density 2.0
                        // becomes 84 dp of padding.
                        var bottomBarHeight by remember { mutableIntStateOf(0) }
                        Box(Modifier.fillMaxSize()) {
                            Column(
                                modifier = Modifier
                                    // Keeps the scrolling content clear of the booking button.
                                    .padding(bottom = with(density) { bottomBarHeight.toDp() })
                                    .verticalScroll(rememberScrollState())
                            ) {
                                // Remote images are built from each image's url and caption, and
                                // the brand placeholder is passed as the second argument.
                                PhotoPager(
                                    roomInfo.roomInfo.images.map { ImageSource.Remote(it.url, it.caption) },
                                    {
                                        BrandPlaceHolder(
                                            roomInfo.roomInfo.brandCode,
                                            roomInfo.roomInfo.productCode,
                                            roomInfo.roomInfo.hotelCountry,
                                        )
                                    },
                                    {
                                        // The pager's click callback and the modifier's clickable
                                        // below both log "PhotosBtn" and push the same gallery
                                        // screen, so a change to one should be mirrored in the
                                        // other.
                                        analytics.track("PhotosBtn")
                                        navigator.push(RoomPhotoGalleryScreen(
                                            roomCode = roomCode,
                                            hotelCode = bookingContext.hotelCode,
                                        ))
                                    },
                                    Modifier
                                        .fillMaxWidth()
                                        .aspectRatio(1.451613f)
                                        .clickable(
                                            interactionSource = MutableInteractionSource(),
                                            indication = LocalIndication.current,
                                            onClickLabel = "View Photo Gallery",
                                        ) {
                                            // A new MutableInteractionSource is created on every
                                            // recomposition here rather than remembered.
                                            analytics.track("PhotosBtn")
                                            navigator.push(RoomPhotoGalleryScreen(
                                                roomCode = roomCode,
                                                hotelCode = bookingContext.hotelCode,
                                            ))
                                        }
                                )

                                // The price breakdown comes from RoomSearchState, not from the
                                // content model.
                                RoomTypeAmenitySection(
                                    roomInfo.roomInfo,
                                    emptySet(),
                                    screenModel.priceBreakdown,
                                    Modifier.sectionPadding(),
                                )

                                // The narrative section appears only for run-of-house inventory
                                // with a non-empty description; other rooms skip it even when they
                                // have a description.
                                if (roomInfo.roomInfo.inventoryType == RoomPreference.RUN_OF_HOUSE &&
                                    roomInfo.roomInfo.narrativeDescription.isNotEmpty()
                                ) {
                                    RunOfHouseSection(
                                        roomInfo.roomInfo.narrativeDescription,
                                        Modifier.itemPadding(),
                                    )
                                }

                                // When occupancy is exceeded, a non-dismissible notice and a
                                // centred warning take the place of the limit text, so only one of
                                // the two messages is ever shown.
                                if (roomInfo.isOccupancyExceeded) {
                                    ChoiceNotice({}, showIcon = false, isDismissible = false)
                                    BodyText(
                                        stringResource(Res.string.room_occupancy_exceeded),
                                        Modifier
                                            .padding(16.dp)
                                            .align(Alignment.CenterHorizontally),
                                        textAlign = TextAlign.Center,
                                    )
                                } else {
                                    // maxOccupancy is passed twice, filling both format arguments
                                    // of the limit string with the same number.
                                    BodyText(
                                        stringResource(
                                            Res.string.room_occupancy_limit,
                                            roomInfo.roomInfo.features.maxOccupancy,
                                            roomInfo.roomInfo.features.maxOccupancy,
                                        ),
                                        Modifier.padding(start = 16.dp),
                                    )
                                }
                            }

                            // Stacked after the Column inside the Box, so it draws over the
                            // scrolling content at the bottom edge, and its measured height drives
                            // the Column's bottom padding.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .onSizeChanged { bottomBarHeight = it.height },
                                contentAlignment = Alignment.BottomCenter,
                            ) {
                                ChoicePrimaryBookingButton(
                                    {
                                        // The action carries roomCode, and the click handler stays
                                        // non-blocking because the work runs in a coroutine.
                                        scope.launch {
                                            model.handleAction(UiAction.Confirm(roomCode))
                                        }
                                    },
                                    Modifier
                                        .align(Alignment.BottomCenter)
                                        .padding(16.dp),
                                ) {
                                    // The button label comes from the Content state, so it changes
                                    // whenever the model emits new content.
                                    ButtonText(state.actionText)
                                }
                            }
                        }
                    }
                }
            }

            // Runs for ShowGuestForm events: for AddRoom or Modify configurations the chosen room
            // is stored under "AddRoom" before popAll removes every screen in the navigator; other
            // configurations only log and pop.
            EventHandler(model) { room ->
                analytics.track("SelectRoomBtn")
                if (configuration == RoomConfiguration.AddRoom || configuration == RoomConfiguration.Modify) {
                    resultStore.storeResult("AddRoom", AddRoomResult(room = room))
                }
                navigator.popAll()
            }
            AnalyticsHandler(analytics)
        }
    }

    /**
     * LaunchedEffect keyed on Unit starts collecting once when composed and keeps going until it
     * leaves composition, so events emitted while the header is still loading are not collected
     * here. Navigate events push ValdeTix with addRoomState true only for the AddRoom
     * configuration, so Modify counts as false.
     */
    @Composable
    private fun EventHandler(model: CondensedRoomScreenModel, onSelect: (PendingRoom2) -> Unit) {
        val navigator = requireNotNull(LocalNavigator.current)
        LaunchedEffect(Unit) {
            model.events.collect { event ->
                when (event) {
                    is UiEvent.ShowGuestForm -> onSelect(event.room)
                    is UiEvent.Navigate -> navigator.push(
                        ValdeTixScreen(
                            addRoomState = configuration == RoomConfiguration.AddRoom,
                            pendingRoomCode = event.room
                        )
                    )
                }
            }
        }
    }

    /**
     * Each effect runs once per key: RoomAddedEvent is sent as soon as this composes, before any
     * room is chosen, and the screen name includes roomCode, so "KQ" is tracked as "Add a Room -
     * KQ".
     */
    @Composable
    private fun AnalyticsHandler(analytics: AnalyticsTracker) {
        val tracker: AnalyticsEventHandler = koinInject()
        LaunchedEffect(tracker) {
            tracker.onEvent(AnalyticsEvent.RoomAddedEvent)
        }

        LaunchedEffect(analytics) {
            analytics.trackScreen("Add a Room - $roomCode")
        }
    }

}
