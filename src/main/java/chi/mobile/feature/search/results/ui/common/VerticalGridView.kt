/*
 * Renders hotel search results as a lazy vertical grid whose column count follows the available
 * width, or an error or empty screen when there is nothing to list. VerticalGridView chooses the
 * screen, injects a banner view model and collects its banner state, then fills the grid through
 * addGridContent, which places headers, hotel cards and banners for matched and then unmatched
 * hotels. rememberCurrentOffset estimates how far the grid has scrolled from its first visible
 * item and offset, using rememberPrevious and rememberRef to keep the last seen values, and that
 * estimate decides when the back-to-top button appears.
 */
package chi.mobile.feature.search.results.ui.common

import analytics.AnalyticsProvider

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import chi.mobile.design.ChoiceButton
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceNotice
import chi.mobile.design.MenuSize
import chi.mobile.feature.tellenix.TellenixBannerViewModel
import chi.mobile.feature.tellenix.TellenixBannerViewState
import chi.mobile.feature.tellenix.TellenixConfiguration
import chi.mobile.feature.tellenix.TellenixPage
import chi.mobile.feature.tellenix.TellenixBanner
import chi.mobile.feature.rewards.offer.ui.view.RewardOfferBookingModeAlert
import chi.mobile.feature.search.results.SearchResultsColors
import chi.mobile.feature.search.results.SearchResultsState

import app.hotel.summary.HotelSummary

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import vu.resolve

import app.design.modifier.horizontalScreenPadding
import app.design.modifier.screenPaddingAll

import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf

import stringresources.formattedPlainStringResource

import app.ui.text2.Text as ChoiceText

import ia.ChoiceTheme

/**
 * Emits grid items in a fixed order: an optional all-filtered notice, then the matched header,
 * cards and banner, then the unmatched notice, cards and banner. The index given to itemContent is
 * the hotel's position in allHotels, found with indexOf, so equal hotels share the index of the
 * first one; with 6 matched and 3 unmatched, matched cards get 0 to 5 and unmatched cards 6 to 8.
 */
private fun LazyGridScope.addGridContent(
    viewState: SearchResultsState,
    onResetFilters: () -> Unit,
    itemContent: @Composable (HotelSummary, PaddingValues, Int) -> Unit,
    horizontalPadding: Dp,
    allHotels: List<HotelSummary>,
    tellenixBanner: State<TellenixBannerViewState?>,
    tellenixViewModel: TellenixBannerViewModel
) {
    // Only when every hotel is unmatched does the grid open with the alert and the reset-filters
    // notice. GridItemSpan(maxLineSpan) makes the item fill a whole row whatever the column count.
    when {
        viewState.matchedHotels.isEmpty() && viewState.unmatchedHotels.isNotEmpty() -> {
            item(span = { GridItemSpan(maxLineSpan) }) {
                Column {
                    RewardOfferBookingModeAlert(
                        modifier = Modifier
                            .screenPaddingAll()
                            .padding(bottom = ChoiceTheme.spacing.medium)
                            .fillMaxWidth(),
                    )
                    AllHotelsFiltered(
                        onResetFilters,
                        Modifier
                            .screenPaddingAll()
                            .padding(vertical = ChoiceTheme.spacing.large)
                            .fillMaxSize(),
                    )
                }
            }
        }
    }

    if (viewState.matchedHotels.isNotEmpty()) {
        item(span = { GridItemSpan(maxLineSpan) }) {
            Column {
                // The count is bold and is followed by the label formatted with the resolved
                // search location.
                val resultsText = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append(viewState.matchedHotels.size.toString())
                    }
                    append(formattedPlainStringResource(SearchResultsColors.resultsCountLabel, viewState.searchLocation.resolve()))
                }
                ChoiceText(
                    text = resultsText,
                    modifier = Modifier
                        .horizontalScreenPadding()
                        .padding(vertical = ChoiceTheme.spacing.small)
                        .testTag("ResultsCountText"),
                    style = ChoiceTheme.typography.body,
                )
                RewardOfferBookingModeAlert(
                    modifier = Modifier
                        .horizontalScreenPadding()
                        .padding(top = ChoiceTheme.spacing.medium)
                        .fillMaxWidth(),
                )
            }
        }

        // Splitting with take(4) and drop(4) places the banner after the fourth card; with 6
        // hotels that is cards 1 to 4, the banner, then cards 5 and 6, and with fewer than four
        // the remainder is empty and the banner follows the last card.
        val matchedChunks = viewState.matchedHotels.take(4)
        items(matchedChunks) { hotel ->
            itemContent(hotel, PaddingValues(horizontal = horizontalPadding), allHotels.indexOf(hotel))
        }

        // In the matched section the banner is skipped when results are filtered, and it is also
        // skipped while the banner state is still null. It has no span, so it fills one cell.
        if (!viewState.isFiltered) {
            tellenixBanner.value?.let { bannerState ->
                item {
                    TellenixBanner(viewState = bannerState, viewModel = tellenixViewModel, modifier = Modifier.padding(horizontal = horizontalPadding))
                }
            }
        }

        val matchedRemainder = viewState.matchedHotels.drop(4)
        items(matchedRemainder) { hotel ->
            itemContent(hotel, PaddingValues(horizontal = horizontalPadding), allHotels.indexOf(hotel))
        }
    }

    if (viewState.unmatchedHotels.isNotEmpty()) {
        item(span = { GridItemSpan(maxLineSpan) }) {
            ChoiceCard {
                ChoiceNotice(
                    icon = {},
                    modifier = Modifier.background(ChoiceTheme.colors.surface.subtle),
                    content = {
                        ChoiceText(
                            text = buildAnnotatedString {
                                withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                                    append(viewState.unmatchedHotels.size.toString())
                                }
                                append(formattedPlainStringResource(SearchResultsColors.unmatchedResultsCountLabel, viewState.searchLocation.resolve()))
                            },
                        )
                    },
                )
            }
        }

        val unmatchedChunks = viewState.unmatchedHotels.take(4)
        items(unmatchedChunks) { hotel ->
            itemContent(hotel, PaddingValues(horizontal = horizontalPadding), allHotels.indexOf(hotel))
        }

        // Unlike the matched section, this banner does not depend on isFiltered, so it is added
        // whenever the banner state is non-null.
        tellenixBanner.value?.let { bannerState ->
            item {
                TellenixBanner(viewState = bannerState, viewModel = tellenixViewModel, modifier = Modifier.padding(horizontal = horizontalPadding))
            }
        }

        val unmatchedRemainder = viewState.unmatchedHotels.drop(4)
        items(unmatchedRemainder) { hotel ->
            itemContent(hotel, PaddingValues(horizontal = horizontalPadding), allHotels.indexOf(hotel))
        }
    }
}

/**
 * Runs tracking and the scroll in one coroutine, because scrollToItem suspends. The scroll jumps
 * to the first item without animation, and when the tracker lookup returns null the tracking call
 * is skipped but the scroll still happens.
 */
@Composable
private fun renderScrollToTopButton(scope: CoroutineScope, listState: LazyGridState) {
    ChoiceButton(
        onClick = {
            scope.launch {
                AnalyticsProvider.tracker("SearchResults")?.trackAction("Back to Top")
                listState.scrollToItem(0)
            }
        },
        modifier = Modifier.screenPaddingAll(),
        size = MenuSize.Small,
    ) {
        ChoiceText(text = AnnotatedString("Back to Top"))
    }
}

/**
 * Returns a pixel estimate of the scroll distance, kept in rememberSaveable state, from the first
 * visible item index and its offset. Example: index 0 at offset 300 gives 300; moving to index 1
 * at offset 50 adds 50 for 350, not counting the part of item 0 beyond 300; index 1 at offset 120
 * adds the 70 change for 420.
 */
@Composable
fun rememberCurrentOffset(
    state: LazyGridState,
): State<Int> {
    val currentIndex by remember { derivedStateOf { state.firstVisibleItemIndex } }
    val currentOffset by remember { derivedStateOf { state.firstVisibleItemScrollOffset } }
    // The previous values are kept with plain remember, so after the saved width is restored they
    // start as null and the first branch below resets the estimate.
    val previousIndex = rememberPrevious(currentIndex)
    val previousOffset = rememberPrevious(currentOffset)
    val width = rememberSaveable { mutableStateOf(0) }

    // Accumulates the total scrolled distance from the per-item scroll offsets.
    LaunchedEffect(currentIndex, currentOffset) {
        width.value = when {
            // On the first run, or at the top item, the offset alone is the distance, which clears
            // any error built up from earlier steps.
            previousIndex == null || currentIndex == 0 -> currentOffset
            // When the item changes, a move back subtracts the previous offset and a move forward
            // adds the new offset.
            previousIndex != currentIndex -> if (previousIndex > currentIndex) {
                width.value - (previousOffset ?: 0)
            } else {
                width.value + currentOffset
            }

            else -> width.value + (currentOffset - (previousOffset ?: 0))
        }
    }

    return width
}

/**
 * Returns the value of current as it was at the previous composition, or null on the first one,
 * because the SideEffect stores the new value only after composition succeeds. shouldUpdate can
 * stop that store; by default it stores only when the value differs. A null value of T looks the
 * same as having no previous value.
 */
@Composable
fun <T> rememberPrevious(
    current: T,
    shouldUpdate: (prev: T?, curr: T) -> Boolean = { a: T?, b: T -> a != b },
): T? {
    val ref = rememberRef<T>()

    SideEffect {
        if (shouldUpdate(ref.value, current)) {
            ref.value = current
        }
    }

    return ref.value
}

// Plain holder whose writes do not trigger recomposition.
@Composable
fun <T> rememberRef(): MutableState<T?> {
    // Created once per call site and starts at null. Reads are not tracked as snapshot state
    // either, so a change shows up only at a later composition. component1 and component2 let
    // callers destructure it like other MutableState values.
    return remember {
        object : MutableState<T?> {
            override var value: T? = null

            override fun component1(): T? = value

            override fun component2(): (T?) -> Unit = { value = it }
        }
    }
}

/**
 * Chooses between a connection error, a no-hotels screen and the results grid, then overlays a
 * back-to-top button once the user has scrolled far enough.
 */
@Composable
fun VerticalGridView(
    viewState: SearchResultsState,
    onRefresh: () -> Unit,
    onResetFilters: () -> Unit,
    itemContent: @Composable
    (hotel: HotelSummary, horizontalPadding: PaddingValues, uniqueIndex: Int) -> Unit,
) {
    val listState = rememberLazyGridState()
    val width by rememberCurrentOffset(listState)
    val scope = rememberCoroutineScope()

    // Matched hotels come first, so the indices handed to itemContent count matched cards before
    // unmatched ones.
    val allHotels = viewState.matchedHotels + viewState.unmatchedHotels
    val tellenixViewModel = koinInject<TellenixBannerViewModel> {
        parametersOf(TellenixConfiguration(TellenixPage.SERP))
    }
    // Stays null until the view model's flow first emits, and addGridContent adds no banner while
    // it is null.
    val tellenixBanner: State<TellenixBannerViewState?> = tellenixViewModel.banners.collectAsState(initial = null)

    // Restarts whenever a viewState that is not equal to the previous one arrives, so each new
    // result set starts at the top.
    LaunchedEffect(viewState) {
        listState.scrollToItem(0)
    }

    BoxWithConstraints(
        contentAlignment = Alignment.TopCenter,
    ) {
        // A width of 800 dp gives 2 columns; exactly 1080 dp already gives 3.
        val gridColumns = when {
            maxWidth >= 1080.dp -> 3
            maxWidth >= 720.dp -> 2
            else -> 1
        }
        val horizontalPadding = ChoiceTheme.spacing.screenHorizontal

        when {
            // The Error check comes first, so an empty error state offers a retry through
            // onRefresh instead of the no-hotels screen. An empty Loading state falls through to
            // the grid.
            viewState is SearchResultsState.Error && viewState.isEmpty() -> {
                ConnectionError(onRefresh, modifier = Modifier.screenPaddingAll().fillMaxSize())
            }

            viewState !is SearchResultsState.Loading && viewState.isEmpty() -> {
                NoHotelsFound(viewState.searchLocation, Modifier.screenPaddingAll().fillMaxSize())
            }

            else -> {
                Column {
                    // Cells are spaced by the negative screen padding while each card is padded by
                    // the same amount on both sides. With 16 dp padding, two cards' contents sit
                    // 16 + 16 - 16 = 16 dp apart, and the outer edges keep 16 dp from the screen.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(gridColumns),
                        modifier = Modifier.fillMaxWidth(),
                        state = listState,
                        contentPadding = PaddingValues(bottom = ChoiceTheme.spacing.xxLarge),
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.xxSmall * 2),
                        horizontalArrangement = Arrangement.spacedBy(-horizontalPadding),
                    ) {
                        addGridContent(
                            viewState = viewState,
                            onResetFilters = onResetFilters,
                            itemContent = itemContent,
                            horizontalPadding = horizontalPadding,
                            allHotels = allHotels,
                            tellenixBanner = tellenixBanner,
                            tellenixViewModel = tellenixViewModel,
                        )
                    }
                }
                // Shown once the grid has scrolled further than two viewport heights.
                AnimatedVisibility(
                    visible = width > listState.layoutInfo.viewportSize.height * 2,
                    enter = slideInVertically() + fadeIn(),
                    exit = slideOutVertically() + fadeOut(),
                ) {
                    // The button sits at the top centre over the grid because it shares the box
                    // with it. With a 900 px viewport it appears once the estimate passes 1800 px.
                    // It hides again after its own jump to item 0 resets the estimate.
                    renderScrollToTopButton(scope = scope, listState = listState)
                }
            }
        }
    }
}
