/*
 * Builds the home screen: a top bar drawn over a vertically scrolling column that holds the
 * HomeHero, a stack of cards overlapping the hero's lower edge, hotel options, and a
 * gradient-backed bottom section with rewards and brands. Sizes measured with onSizeChanged are
 * written into remembered state, and the hero's padding and the room below it are recomputed from
 * that state on the next composition. Clicks go through the action handler from
 * LocalActionHandler, and some also record analytics inside the AnalyticsScope. The HomeScreen
 * object resolves both models through Koin and passes them to the composable.
 */
package chi.mobile.feature.home.base.ui

import actions.Action
import analytics.AnalyticsEvent
import analytics.EventHandler
import analytics3.AnalyticsScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import app.brands.BrandsViewModel
import brands.ui.BrandsSection
import chi.mobile.design.platform.StatusBarColor
import chi.mobile.feature.home.base.HomeScreenModel
import kotlin.math.min
import kotlinx.coroutines.launch
import app.design.modifier.conditional
import app.design.modifier.screenPadding
import app.action.LocalActionHandler
import home.offers.HomeOffersViewModel
import home.offers.ui.HomeOffers
import org.koin.compose.koinInject
import rewards.ui.HomeRewardsSection
import app.model.Account
import app.model.AboutBrands
import app.model.AboutBrand
import app.model.PropertyScreen
import app.model.SearchScreen
import theme.AppTheme
import tracking.EventSink
import tracking.TrackingEvent

/**
 * Reads the hero, stay details, stay selection, upcoming stays and membership flows from the
 * screen model as Compose state, so any new emission recomposes the parts that read it.
 */
@Composable
fun HomeScreen(
    homeScreenModel: HomeScreenModel,
    offersViewModel: HomeOffersViewModel
) {
    AnalyticsScope { analytics ->
        val homeHero by homeScreenModel.heroState.collectAsState()
        val stayDetails by homeScreenModel.stayDetails.collectAsState()
        val actionHandler = LocalActionHandler.current
        BoxWithConstraints {
            // The hero is at least 80% of the available width tall, e.g. 320dp on a 400dp-wide
            // screen.
            val heroMinHeight = maxWidth * 0.8f
            // Heights here are in pixels and stay 0 until the first layout pass reports a size.
            var topBarHeight by remember { mutableStateOf(0) }
            var heroHeight by remember { mutableStateOf(0) }
            val scrollState = rememberScrollState()
            val coroutineScope = rememberCoroutineScope()
            // The scroll threshold is converted to pixels, e.g. width 360dp at density 3 gives
            // about 360px; alpha switches straight from 0 to 1 with no fade in between.
            val density = LocalDensity.current
            // The top bar turns opaque once the content has scrolled past a third of the width
            val topBarAlpha = if (scrollState.value > with(density) { (maxWidth * 0.333f).toPx() }) 1.0f else 0.0f
            // zIndex 1 keeps the bar above the scrolling column, and traversalIndex 0 makes
            // accessibility read it before the content at 1.
            HomeTopBar(
                stayDetails,
                homeHero.appBar,
                Modifier
                    .zIndex(1.0f)
                    .onSizeChanged { topBarHeight = it.height }
                    .semantics { traversalIndex = 0.0f },
                topBarAlpha,
                { actionHandler.dispatch(Action.OpenAppScreen(SearchScreen())) },
                { actionHandler.handleOpenAppScreen(Account) }
            )
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .semantics { traversalIndex = 1.0f },
                verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
            ) {
                // cardsHeight is the whole card column's height; overlapHeight is the height of
                // whichever card is set to overlap the hero.
                var cardsHeight by remember { mutableIntStateOf(0) }
                var overlapHeight by remember { mutableIntStateOf(0) }
                // Top padding keeps hero content below the floating top bar; bottom padding is
                // half the overlapping card, e.g. a 200px card at density 2 gives 50dp.
                val heroPadding = remember(cardsHeight, density, overlapHeight, topBarHeight) {
                    PaddingValues(
                        top = with(density) { topBarHeight.toDp() },
                        bottom = with(density) { (overlapHeight / 2).toDp() }
                    )
                }
                // Example: cards 500px tall with a 200px first card leave 400px under the hero, so
                // the bottom-aligned card column starts 100px above the hero's bottom edge,
                // covering half of the first card.
                Box {
                    // Leaves room below the hero for the part of the cards that does not overlap it
                    Box(
                        modifier = Modifier.padding(bottom = with(density) { (cardsHeight - overlapHeight / 2).toDp() })
                    ) {
                        // The hero's callback ignores its first argument, records the action name
                        // in a launched coroutine and dispatches the action without waiting for
                        // the tracking to finish.
                        HomeHero(
                            homeHero,
                            Modifier
                                .fillMaxWidth()
                                .heightIn(min = heroMinHeight)
                                .onSizeChanged { heroHeight = it.height },
                            heroPadding,
                            { _, action, name ->
                                coroutineScope.launch { analytics.trackAction(name) }
                                actionHandler.dispatch(action)
                            }
                        )
                    }
                    // Aligned to the bottom of the Box, so this column sits in the padding
                    // reserved under the hero.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .onSizeChanged { cardsHeight = it.height },
                        verticalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        val currentStay by homeScreenModel.staySelection.collectAsState()
                        // With no selected stay the StayInfoCard is left out entirely.
                        currentStay?.let { stay ->
                            StayInfoCard(
                                stay,
                                actionHandler,
                                Modifier
                                    .fillMaxWidth()
                                    .screenPadding()
                                    .onSizeChanged { overlapHeight = it.height }
                            )
                        }
                        // Without a current stay, the offers are the card that overlaps the hero
                        HomeOffers(
                            offersViewModel,
                            Modifier
                                .fillMaxWidth()
                                .heightIn(min = 92.dp)
                                .conditional(currentStay == null) {
                                    // Offers measure overlapHeight only while there is no stay, so
                                    // just one of the two cards writes it at a time.
                                    onSizeChanged { overlapHeight = it.height }
                                }
                        )
                    }
                }
                // Selecting an option opens the property screen for the item passed to the
                // callback.
                val upcomingStays by homeScreenModel.upcomingStays.collectAsState()
                HomeHotelOptions(
                    upcomingStays,
                    { actionHandler.dispatch(Action.OpenAppScreen(PropertyScreen(it))) }
                )
                // Adds 16dp on top of the column's medium spacing on each side.
                Spacer(modifier = Modifier.height(16.dp))
                // bottomSection gives this block its clipped gradient background and extra
                // vertical padding.
                Column(
                    modifier = Modifier.bottomSection(),
                    verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.medium)
                ) {
                    val membership by homeScreenModel.membership.collectAsState()
                    HomeRewardsSection(membership, Modifier.screenPadding())
                    // Unlike the two screen models, this view model is injected with koinInject
                    // rather than taken from the screen model store.
                    val brandsViewModel: BrandsViewModel = koinInject()
                    BrandsSection(
                        brandsViewModel,
                        { brand ->
                            // This brand opens its website instead of an in-app screen
                            if (brand.code == "WS") {
                                // The URL itself is recorded as the action name before it is
                                // opened.
                                coroutineScope.launch { analytics.trackAction("https://www.extended-stay.example") }
                                actionHandler.dispatch(Action.OpenUrl("https://www.extended-stay.example"))
                            } else {
                                // Other brands record an event named from their code, e.g. code
                                // "AB" gives "Brands_AB", then open the brand's screen with its
                                // code and product code.
                                analytics.trackEvent("Brands_" + brand.code)
                                actionHandler.dispatch(Action.OpenAppScreen(AboutBrand(brand.code, brand.productCode)))
                            }
                        },
                        { actionHandler.dispatch(Action.OpenAppScreen(AboutBrands)) },
                        Modifier.fillMaxWidth()
                    )
                }
            }
        }
        StatusBarColor()
        val eventHandler: EventHandler = koinInject()
        val eventSink: EventSink = koinInject()

        // Reruns whenever adsMap changes; while it is null neither the ads map nor the "Home Page"
        // page view is tracked.
        LaunchedEffect(homeScreenModel.adsMap) {
            val adsMap = homeScreenModel.adsMap ?: return@LaunchedEffect
            analytics.trackEvent(adsMap)
            analytics.trackPageView("Home Page")
        }
        // Keyed on the hero state, so these events fire on entry and again each time heroState
        // emits a different value.
        LaunchedEffect(homeHero) {
            eventHandler.onEvent(AnalyticsEvent.MainPageViewedEvent)
            eventSink.handle(TrackingEvent.HomePage)
        }
    }
}

/**
 * Sizes the gradient to the block's own measured size, so the first frame uses a zero size until
 * onSizeChanged reports the real one.
 */
@Composable
private fun Modifier.bottomSection(): Modifier {
    var size by remember { mutableStateOf(IntSize.Zero) }
    // With width 400 and height 300 the side is 300, giving a start of (450, 0) past the right
    // edge and an end of (50, 300) at the bottom, so the gradient runs diagonally toward the lower
    // left.
    val gradientStart by remember(size) {
        val side = min(size.width, size.height).toFloat()
        derivedStateOf {
            Offset(size.width + (size.width - side) / 2, (size.height - side) / 2)
        }
    }
    val gradientEnd by remember(size) {
        val side = min(size.width, size.height).toFloat()
        derivedStateOf {
            Offset((size.width - side) / 2, size.height + (size.height - side) / 2)
        }
    }
    // Measurement comes before clip and background, and padding comes after them, so the gradient
    // also fills the 48dp top and 32dp bottom padding.
    return this
        .onSizeChanged { size = it }
        .clip(OverflowRoundRectShape)
        .background(
            Brush.linearGradient(
                listOf(Color(0xFFF5F7FB), Color(0xFFCADCED)),
                gradientStart,
                gradientEnd
            )
        )
        .padding(top = 48.dp, bottom = 32.dp)
}

/**
 * The Home tab's screen: its two screen models come from Koin and are kept in the screen model
 * store for as long as the screen is on the navigator.
 */
object HomeScreen : Screen {

    /**
     * Both models are cached in the screen model store, so returning to this screen reuses them
     * instead of creating new ones.
     */
    @Composable
    override fun Content() {
        // Home screen model, resolved from the Koin scope and cached in the screen model store
        val model = koinScreenModel<HomeScreenModel>()
        // Offers view model, resolved the same way
        val viewModel = koinScreenModel<HomeOffersViewModel>()
        HomeScreen(homeScreenModel = model, offersViewModel = viewModel)
    }
}
