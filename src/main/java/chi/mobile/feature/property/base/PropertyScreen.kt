/*
 * Shows one hotel property. A PropertyScreenStore is built through Koin with the hotel id, and its
 * state is collected here. Until the store reports Complete, only a loading indicator is drawn;
 * after that comes a scaffold with a top bar and the property content. While this screen is
 * composed, a ScreenTracker is registered with AnalyticsProvider under "Property" and receives the
 * store's tracking data. The content layout reports where the rooms section is, whether it is
 * visible and whether it has loaded; these drive a floating view-rooms button and a one-time
 * scroll to the rooms when the screen is opened with bookAgain.
 */
package chi.mobile.feature.property.base

import analytics.AnalyticsTracker
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.union
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.text.style.TextOverflow
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceBackNavigationIcon
import chi.mobile.design.ChoiceTopAppBar
import chi.mobile.design.ChoiceLoadingIndicator
import chi.mobile.design.ChoiceModifyAction
import chi.mobile.design.platform.ExpandedStatusBar
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import modifiers.navigationPadding
import actions.Action
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import analytics.AnalyticsProvider
import hotel.room.LowestLandeVoCriteria
import landevo.LowestLandeVoScreenModel
import app.action.LocalActionHandler
import app.model.SearchScreen
import hotel.property.PropertyScreenState
import tags.LocalTagHost
import tags.ProvideLocalTagHost
import ui.displaytext.DisplayText
import theme.AppTheme
import app.feature.feedback.ScreenEffectHandler
import app.feature.feedback.MessageIcon
import tracking.ScreenTracker
import app.ui.text2.Text as ChoiceText

/**
 * The hotelId goes to the store, while bookAgain and showSearch only seed saveable state on first
 * composition, so changing them on a restored screen has no effect here.
 */
data class PropertyScreen(
    private val hotelId: String,
    private val bookAgain: Boolean,
    private val showSearch: Boolean,
) : Screen {

    @Composable
    override fun Content() {
        ExpandedStatusBar()
        // koinScreenModel scopes the store to this screen, and parametersOf hands the hotel id to
        // its Koin definition.
        val model = koinScreenModel<PropertyScreenStore> {
            parametersOf(hotelId)
        }
        // All navigation here goes through this handler, so composing the screen without a
        // LocalActionHandler throws at this call.
        val navigator = requireNotNull(LocalActionHandler.current)
        // Landing is the initial value, so the loading indicator shows until the store's state
        // flow emits.
        val uiState by model.state.collectAsState(PropertyScreenState.Landing)
        // Either flag requests a search on entry; for example, showSearch false and bookAgain true
        // gives true here and true in bookAgainPending, so the book-again route is opened. Because
        // this is saveable, a restored screen keeps the cleared value.
        var searchPending by rememberSaveable { mutableStateOf(showSearch || bookAgain) }
        // It is never reassigned, so it keeps the entry value of bookAgain for the automatic
        // scroll in PropertyScreenContent.
        val bookAgainPending by rememberSaveable { mutableStateOf(bookAgain) }
        // The Unit key runs the effect each time Content enters composition; the searchPending
        // guard keeps later runs from navigating again.
        LaunchedEffect(Unit) {
            if (searchPending) {
                if (bookAgainPending) {
                    navigator.handleOpenAppScreen(SearchScreen.bookAgain())
                } else {
                    navigator.handleOpenAppScreen(SearchScreen.newSearch())
                }
                // Cleared so that a later launch of this effect does not open a search route
                // again. bookAgainPending stays set because it also drives the scroll to rooms.
                searchPending = false
            }
        }
        val tracker = koinInject<AnalyticsTracker>()
        val scope = rememberCoroutineScope()
        // The tracker is registered when this effect starts and unregistered in onDispose, and a
        // new tracker instance repeats that pair; the launched collector pushes every tracking
        // emission from the store into this ScreenTracker.
        DisposableEffect(tracker) {
            val screenTracker = ScreenTracker(tracker)
            AnalyticsProvider.register("Property", screenTracker)
            scope.launch {
                model.trackingData.collect { screenTracker.update(it) }
            }
            onDispose {
                AnalyticsProvider.unregister("Property")
            }
        }
        // The delegated uiState cannot be smart-cast, so it is copied into a local before matching
        // on its type.
        when (val state = uiState) {
            is PropertyScreenState.Landing -> {
                ChoiceLoadingIndicator(
                    backgroundColor = AppTheme.colors.background.base,
                    color = AppTheme.colors.brand.primary,
                )
            }

            is PropertyScreenState.Complete -> {
                // The union of system bars and IME insets lets contentPadding grow while the
                // keyboard is open.
                Scaffold(
                    topBar = {
                        ChoiceTopAppBar(
                            title = {
                                ChoiceText(
                                    text = state.appBarTitle,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            },
                            navigationIcon = {
                                ChoiceBackNavigationIcon(
                                    onClick = { navigator.handleAction(Action.BackAction) },
                                )
                            },
                            subtitle = {
                                ChoiceText(
                                    text = state.appBarSubtitle,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            },
                            actions = {
                                ChoiceModifyAction(
                                    onClick = { navigator.handleOpenAppScreen(SearchScreen.newSearch()) },
                                )
                            },
                        )
                    },
                    contentWindowInsets = WindowInsets.systemBars.union(WindowInsets.ime),
                ) { contentPadding ->
                    ProvideLocalTagHost {
                        // The tags of the current Complete state are pushed to the tag host on
                        // each recomposition of this block.
                        val tagCollector = LocalTagHost.current
                        tagCollector.updateTags(state.tags)
                        Box(
                            modifier = Modifier
                                .background(AppTheme.colors.background.base)
                                .padding(contentPadding),
                        ) {
                            // Favorites refreshes and messages go back into the store as
                            // PropertyScreenAction values, launched in the screen's coroutine
                            // scope so the callbacks themselves return at once.
                            PropertyScreenContent(
                                state = state,
                                onRefresh = {
                                    scope.launch {
                                        model.handleAction(PropertyScreenAction.FavoritesAction)
                                    }
                                },
                                onMessage = { message, icon ->
                                    scope.launch {
                                        model.handleAction(PropertyScreenAction.FavoritesEventReceived(message, icon))
                                    }
                                },
                                bookAgain = bookAgainPending,
                            )
                            // This is drawn after the content, so the store's effects appear on
                            // top of it, at the bottom and above the navigation bar.
                            Box(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .navigationPadding(),
                            ) {
                                ScreenEffectHandler(model.effects)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Holds the rooms-section state that both layouts report into. roomsOffset is the scroll
     * position of the rooms, roomsVisible tells whether they are on screen, and roomsLoaded tells
     * whether their list has arrived. Together these decide whether the view-rooms button is shown
     * and when the one-time scroll for bookAgain runs.
     */
    @Composable
    private fun PropertyScreenContent(
        state: PropertyScreenState.Complete,
        onRefresh: () -> Unit,
        onMessage: (DisplayText, MessageIcon) -> Unit,
        bookAgain: Boolean,
    ) {
        val scope = rememberCoroutineScope()
        val scrollState = rememberScrollState()
        // This is a pixel scroll position from the layout callbacks; it is rounded for
        // animateScrollTo, so 812.6f scrolls to 813.
        var roomsOffset by remember { mutableStateOf(0f) }
        // Seeded from bookAgain and saveable, so the automatic scroll to rooms happens at most
        // once, even across recreation.
        var scrollToRoomsPending by rememberSaveable { mutableStateOf(bookAgain) }
        // This is saveable so a restored screen still knows the rooms had loaded; roomsVisible
        // below is not saved and waits for the layout to report again.
        var roomsLoaded by rememberSaveable { mutableStateOf(false) }
        var roomsVisible by remember { mutableStateOf(false) }
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // isUpscale picks between the two layouts. Both branches build the same
            // LowestLandeVoCriteria, and the country code is null when the property has no
            // address.
            if (state.propertyInfo.isUpscale) {
                val landeVoModel = koinScreenModel<LowestLandeVoScreenModel> {
                    parametersOf(LowestLandeVoCriteria(hotelCode = state.propertyInfo.hotelId, brandCode = state.propertyInfo.brandCode, productCode = state.propertyInfo.productCode, countryCode = state.propertyInfo.address?.country))
                }
                AlternatePropertyDetails(
                    landeVoModel = landeVoModel,
                    state = state,
                    scrollState = scrollState,
                    onRoomsOffsetChanged = { roomsOffset = it },
                    onRoomsVisibilityChanged = { roomsVisible = it },
                    onMessage = { message, icon -> onMessage(message, icon) },
                    onRefresh = { onRefresh() },
                    onRoomsLoaded = { roomsLoaded = true },
                )
            } else {
                val landeVoModel = koinScreenModel<LowestLandeVoScreenModel> {
                    parametersOf(LowestLandeVoCriteria(hotelCode = state.propertyInfo.hotelId, brandCode = state.propertyInfo.brandCode, productCode = state.propertyInfo.productCode, countryCode = state.propertyInfo.address?.country))
                }
                StandardPropertyScreenContent(
                    screenModel = landeVoModel,
                    state = state,
                    scrollState = scrollState,
                    onScrollTo = { roomsOffset = it },
                    onRoomsSectionVisibilityChanged = { roomsVisible = it },
                    onShowLoading = { onRefresh() },
                    onShowSnackbar = { message, icon -> onMessage(message, icon) },
                    onRoomsListLoaded = { roomsLoaded = true },
                )
            }
            // The button needs a pricing model, rooms that have loaded and a rooms section that is
            // off screen, so it disappears once the user reaches the rooms.
            state.pricingModel?.let { roomRate ->
                if (!roomsVisible && roomsLoaded) {
                    viewRoomsButton(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        property = roomRate,
                        onClickViewRooms = {
                            scope.launch {
                                // The scroll uses the most recently reported offset at the time of
                                // the click.
                                scrollState.animateScrollTo(roomsOffset.roundToInt())
                            }
                        },
                    )
                }
            }
        }
        // Scroll to the rooms once they are loaded, if requested on entry
        if (scrollToRoomsPending && roomsLoaded) {
            // This runs in the composition body, not inside an effect, and the animation targets
            // whatever offset has been reported by the time the coroutine starts.
            scope.launch {
                scrollState.animateScrollTo(roomsOffset.roundToInt())
            }
            // The flag is cleared in the same pass, so a following recomposition does not launch a
            // second scroll.
            scrollToRoomsPending = false
        }
    }
}
