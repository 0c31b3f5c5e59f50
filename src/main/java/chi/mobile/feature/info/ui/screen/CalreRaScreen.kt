package chi.mobile.feature.info.ui.screen

import analyticsscope.AnalyticsScope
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
import chi.mobile.design.ChoiceBackButton
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceNotice
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.feature.valdetix.ui.screen.ValdeTixScreen
import chi.mobile.feature.info.ui.base.RoomBaseScreenModel
import chi.mobile.feature.info.ui.base.RoomInfoState
import chi.mobile.feature.info.ui.condensed.CondensedRoomScreenModel
import chi.mobile.feature.info.ui.gallery.RoomPhotoGalleryScreen
import chi.mobile.service.booking.BookingContextService
import galleryimage.GalleryImage
import kotlinx.coroutines.launch
import navresult.rememberResultStore
import androidx.compose.ui.res.stringResource
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import chi.mobile.model.PendingRoom2
import photopager.PhotoPager
import roomflow.RoomFlowType
import roomresult.RoomSelectedResult
import roomstate.CondensedRoomAction
import roomstate.EventState
import ui.state.UiState
import roomtype.RoomType
import choice.scaffold.ChoiceBasicScaffold
import screenanalytics.ScreenAnalytics
import spacing.itemPadding
import spacing.sectionPadding
import strings.Res
import strings.room_occupancy_exceeded
import strings.room_occupancy_limit
import ia.ChoiceTheme
import analytics.AnalyticsEvent
import tracking.AnalyticsTracker
import typography.BodyText
import typography.ButtonText
import uitext.UiText

class CalreRaScreen(
    private val roomCode: String,
    private val configuration: RoomFlowType
) : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val navigator = requireNotNull(LocalNavigator.current)
            val resultStore = rememberResultStore(navigator)
            val scope = rememberCoroutineScope()

            val bookingContext = koinInject<BookingContextService>().bookingContext

            // Parameters are positional and must match the order the model's factory declares;
            // only the base model takes the hotel code.
            val screenModel = koinScreenModel<RoomBaseScreenModel> {
                parametersOf(roomCode, bookingContext.hotelCode, configuration)
            }
            val model = koinScreenModel<CondensedRoomScreenModel> {
                parametersOf(roomCode, configuration)
            }

            // Shows Loading until the first emission, which keeps the early return above in
            // effect.
            val roomState by screenModel.roomState.collectAsState(RoomInfoState.Loading)
            val uiState by model.state.collectAsState()

            // This return also skips EventHandler and AnalyticsHandler below, so event collection
            // and screen tracking start only once the room is loaded.
            val roomInfo = roomState as? RoomInfoState.Loaded ?: return@AnalyticsScope

            // An Error state renders nothing for the body.
            when (val state = uiState) {
                is UiState.Loading -> ChoiceLoadingDialog(
                    color = ChoiceTheme.colors.primary.main,
                    trackColor = ChoiceTheme.colors.neutral.light,
                )

                is UiState.Error -> {}

                is UiState.Content -> {

                    ChoiceBasicScaffold(
                        title = { UiText.of(roomInfo.details.name) },
                        subtitle = { roomInfo.subtitle },
                        navigationIcon = {
                            ChoiceBackButton({ navigator.q() })
                        },
                        windowInsets = WindowInsets.systemBars.union(WindowInsets.ime),
                    ) {
                        val density = LocalDensity.current
                        // Starts at 0, so the first frame has no bottom padding; it is set by
                        // onSizeChanged on the button box, which triggers a recomposition with the
                        // real height.
                        var bottomBarHeight by remember { mutableIntStateOf(0) }
                        Box(Modifier.fillMaxSize()) {
                            Column(
                                modifier = Modifier
                                    // Keeps the scrolling content clear of the booking button.
                                    .padding(bottom = with(density) { bottomBarHeight.toDp() })
                                    .verticalScroll(rememberScrollState())
                            ) {
                                PhotoPager(
                                    roomInfo.details.photos.map { GalleryImage.Remote(it.url, it.description) },
                                    {
                                        BrandPlaceHolder(
                                            roomInfo.details.brandCode,
                                            roomInfo.details.hotelName,
                                            roomInfo.details.address,
                                        )
                                    },
                                    {
                                        // This is the same gallery action as the clickable
                                        // modifier below; keep the tracking name and arguments the
                                        // same in both.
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
                                            analytics.track("PhotosBtn")
                                            navigator.push(RoomPhotoGalleryScreen(
                                                roomCode = roomCode,
                                                hotelCode = bookingContext.hotelCode,
                                            ))
                                        }
                                )

                                RoomTypeAmenitySection(
                                    roomInfo.details,
                                    emptyMap(),
                                    screenModel.amenityOptions,
                                    Modifier.sectionPadding(),
                                )

                                // Shown only for run-of-house rooms that also have a non-empty
                                // description.
                                if (roomInfo.details.roomType == RoomType.RUN_OF_HOUSE &&
                                    roomInfo.details.runOfHouseDescription.isNotEmpty()
                                ) {
                                    RunOfHouseSection(
                                        roomInfo.details.runOfHouseDescription,
                                        Modifier.itemPadding(),
                                    )
                                }

                                if (roomInfo.details.occupancy.isExceeded) {
                                    ChoiceNotice({}, showIcon = false, isDismissible = false)
                                    BodyText(
                                        stringResource(Res.string.room_occupancy_exceeded),
                                        Modifier
                                            .padding(16.dp)
                                            .align(Alignment.CenterHorizontally),
                                        textAlign = TextAlign.Center,
                                    )
                                } else {
                                    // maxGuests is passed for both format arguments of
                                    // room_occupancy_limit.
                                    BodyText(
                                        stringResource(
                                            Res.string.room_occupancy_limit,
                                            roomInfo.details.occupancy.maxGuests,
                                            roomInfo.details.occupancy.maxGuests,
                                        ),
                                        Modifier.padding(start = 16.dp),
                                    )
                                }
                            }

                            // The measured height is in pixels and is converted to dp for the
                            // column padding; e.g. 200 px at density 2.5 gives 80 dp.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .onSizeChanged { bottomBarHeight = it.height },
                                contentAlignment = Alignment.BottomCenter,
                            ) {
                                ChoicePrimaryBookingButton(
                                    {
                                        // Each tap launches a new coroutine, so repeated taps can
                                        // send SelectRoom more than once. These coroutines are
                                        // cancelled when the screen leaves composition.
                                        scope.launch {
                                            model.handleAction(CondensedRoomAction.SelectRoom(roomCode))
                                        }
                                    },
                                    Modifier
                                        .align(Alignment.BottomCenter)
                                        .padding(16.dp),
                                ) {
                                    ButtonText(state.buttonText)
                                }
                            }
                        }
                    }
                }
            }

            // A Select event stores a result only for AddRoom and Modify, then navigates; other
            // flows only navigate.
            EventHandler(model) { room ->
                analytics.track("SelectRoomBtn")
                if (configuration == RoomFlowType.AddRoom || configuration == RoomFlowType.Modify) {
                    // The "AddRoom" key must match the key the receiving screen reads, including
                    // in the Modify flow.
                    resultStore.storeResult("AddRoom", RoomSelectedResult(room = room))
                }
                navigator.r()
            }
            AnalyticsHandler(analytics)
        }
    }

    @Composable
    private fun EventHandler(model: CondensedRoomScreenModel, onSelect: (PendingRoom2) -> Unit) {
        val navigator = requireNotNull(LocalNavigator.current)
        // Keyed on Unit, so collection starts once per entry into composition and is not restarted
        // for a new model; it stops when the screen leaves composition.
        LaunchedEffect(Unit) {
            model.events.collect { event ->
                when (event) {
                    is EventState.Select -> onSelect(event.room)
                    is EventState.Navigate -> navigator.push(
                        ValdeTixScreen(
                            isAddRoom = configuration == RoomFlowType.AddRoom,
                            payload = event.payload
                        )
                    )
                }
            }
        }
    }

    @Composable
    private fun AnalyticsHandler(analytics: ScreenAnalytics) {
        val tracker: AnalyticsTracker = koinInject()
        // Keyed on the tracker, so RoomAdded is sent once per entry into composition after
        // loading, and again only if a different tracker instance is injected.
        LaunchedEffect(tracker) {
            tracker.track(AnalyticsEvent.RoomAdded)
        }

        LaunchedEffect(analytics) {
            // The screen name includes the room code, giving each room a distinct screen name.
            analytics.trackScreen("Add a Room - $roomCode")
        }
    }

}
