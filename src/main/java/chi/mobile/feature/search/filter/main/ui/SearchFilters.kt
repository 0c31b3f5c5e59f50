/*
 * Builds the Compose screen for editing search filters and returning them to the caller.
 * SearchFiltersScreen puts a top bar with back and results actions around SearchFilters.
 * SearchFilters shows four tabs: amenities, brands, price, and rating with distance. Both
 * functions collect the view model's viewState, and every edit goes back through view model
 * methods. The results button passes viewModel.currentSpec to onCommit. While loadingFlow is true,
 * back and commit are ignored and a dimmed overlay with a loading dialog covers the screen.
 */
package chi.mobile.feature.search.filter.main.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ChoiceTab
import chi.mobile.design.ChoiceTabRow
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ChoiceTopAppBar
import chi.mobile.design.ThemeTokens
import chi.mobile.design.ChoiceBackNavigationIcon as backNavigationIcon
import chi.mobile.feature.search.filter.amenity.ui.AmenityFilterPreferences
import chi.mobile.feature.search.filter.brand.ui.BrandFilterPreferences
import chi.mobile.feature.search.filter.main.FilterSpec
import chi.mobile.feature.search.filter.main.FiltersViewState
import chi.mobile.feature.search.filter.main.SearchFiltersScreenModel
import chi.mobile.feature.search.results.SearchResultsPlurals
import chi.mobile.feature.search.results.SearchResultsStrings
import ui.displaytext.DisplayText
import search.distance.DistanceFilter
import modifiers.navigationPadding
import modifiers.windowPadding
import price.filter.ui.PriceFilter2.PriceSlider
import rating.filter.ui.RatingFilter
import dev.icerock.moko.resources.compose.painterResource
import androidx.compose.ui.res.pluralStringResource
import app.ui.text2.Text as ChoiceText
import vu.resolve
import ia.ChoiceTheme

/**
 * Screen host that wires the back action to onCancel and the results action to onCommit. Both are
 * blocked while the view model reports loading, so a commit cannot start while data is still being
 * fetched.
 */
@Composable
fun SearchFiltersScreen(
    onCancel: () -> Unit,
    onCommit: (FilterSpec) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: SearchFiltersScreenModel
) {
    // FiltersViewState() is the initial value until the flow emits, so the first frame shows a
    // default state with its default matching count.
    val filterState by viewModel.viewState.collectAsState(FiltersViewState())
    // Starts as not loading, so the buttons are enabled until loadingFlow first emits true.
    val isLoading by viewModel.loadingFlow.collectAsState(false)

    // The outer Box lets the loading overlay below draw on top of the whole Scaffold, top bar
    // included.
    Box(modifier) {
        Scaffold(
            topBar = {
                ChoiceTopAppBar(
                    title = { ChoiceText(DisplayText.resource(SearchResultsStrings.filters)) },
                    navigationIcon = {
                        backNavigationIcon(onClick = { if (!isLoading) onCancel() })
                    },
                    actions = {
                        Box {
                            // The click is blocked twice while loading: by enabled = !isLoading
                            // and by the isLoading check inside onClick.
                            ChoiceTertiaryButton(
                                onClick = {
                                    if (!isLoading) {
                                        // The spec is read from the view model at click time
                                        // rather than built from filterState, so the committed
                                        // value is whatever currentSpec holds then.
                                        onCommit(viewModel.currentSpec)
                                    }
                                },
                                modifier = Modifier.testTag("SeeResultsBTN"),
                                enabled = !isLoading
                            ) {
                                // matchingHotels is passed both as the count that picks the plural
                                // form and as the format argument. For example, 1 selects the
                                // singular wording and 12 the plural wording with "12" filled in.
                                ChoiceText(
                                    pluralStringResource(
                                        SearchResultsPlurals.results,
                                        filterState.matchingHotels,
                                        filterState.matchingHotels
                                    )
                                )
                            }
                            // The 16dp spinner is centred in the same Box as the button, so it
                            // sits over the button's label while loading.
                            if (isLoading) {
                                CircularProgressIndicator(
                                    modifier = Modifier.size(16.dp).align(Alignment.Center),
                                    color = ChoiceTheme.colors.content.primary,
                                    strokeWidth = 2.dp,
                                )
                            }
                        }
                    },
                )
            },
        ) { contentPadding ->
            SearchFilters(viewModel, Modifier.padding(contentPadding))
        }

        // Drawn last inside the outer Box, so it sits above the Scaffold and blocks interaction
        // with the screen while a load is running.
        if (isLoading) {
            // The empty clickable handler takes taps that would otherwise reach the filters under
            // the 30% black scrim.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.3f))
                    .clickable { }, // Consume all clicks
                contentAlignment = Alignment.Center,
            ) {
                ChoiceLoadingDialog()
            }
        }
    }
}

/**
 * Tabbed filter editor that can also be used without the top bar. It collects viewState itself,
 * turns it into tab labels with active-filter counts, and shows only the chosen tab's editor plus
 * a reset button.
 */
@Composable
fun SearchFilters(
    viewModel: SearchFiltersScreenModel,
    modifier: Modifier = Modifier,
) {
    // This collects the same flow as the screen host, with the same default starting state.
    val filterState by viewModel.viewState.collectAsState(FiltersViewState())
    // Number of active filters per tab, shown in the tab labels
    val amenityCount by remember(filterState) {
        // Counts selected options across every amenity section. For example, sections with 2 and 1
        // selected options give 3, and the label then uses the count form.
        derivedStateOf { filterState.amenityFilterSectionList.flatMap { it.options }.count { it.selected } }
    }
    // Same counting rule as amenities, over the brand sections.
    val brandCount by remember(filterState) {
        derivedStateOf { filterState.brandFilterSectionList.flatMap { it.options }.count { it.selected } }
    }
    // Price contributes at most one, and only when the range is narrowed.
    val priceRangeCount by remember(filterState) {
        derivedStateOf {
            if (filterState.priceFilterModel.isRangeNarrowed) {
                1
            } else {
                0
            }
        }
    }
    // Ranges from 0 to 2. For example, an active rating with distance at its default gives 1.
    val ratingAndDistanceCount by remember(filterState) {
        derivedStateOf {
            (if (filterState.ratingFilterModel.isActive) 1 else 0) + (if (filterState.distanceFilterModel.isBelowDefault) 1 else 0)
        }
    }
    // The tab list is rebuilt only when a count changes. The content lambdas read filterState
    // through its delegate when they run, so they still see the latest state between rebuilds.
    val tabs = remember(amenityCount, brandCount, priceRangeCount, ratingAndDistanceCount) {
        // Insertion order fixes the index used by tabIndex: 0 amenities, 1 brands, 2 price, 3
        // rating and distance.
        buildList {
            add(
                TabSpec(
                    icon = ThemeTokens.amenityIcon(),
                    label = if (amenityCount == 0) {
                        // With no active amenity filters the plain label is used. Otherwise the
                        // count label below takes amenityCount as its argument.
                        DisplayText.resource(SearchResultsStrings.amenities)
                    } else {
                        DisplayText.resource(SearchResultsStrings.amenitiesCount, amenityCount)
                    },
                    content = {
                        AmenityFilterPreferences(
                            amenityFilterSectionList = filterState.amenityFilterSectionList,
                            onItemCheckedChanged = viewModel::toggleAmenity,
                        )
                    }
                )
            )
            // Brand tab; toggleFilterModel is passed positionally as the change callback.
            add(
                TabSpec(
                    icon = ThemeTokens.brandIcon(),
                    label = if (brandCount == 0) {
                        DisplayText.resource(SearchResultsStrings.brands)
                    } else {
                        DisplayText.resource(SearchResultsStrings.brandsCount, brandCount)
                    },
                    content = {
                        BrandFilterPreferences(
                            filterState.brandFilterSectionList,
                            viewModel::toggleFilterModel,
                        )
                    }
                )
            )
            // The price label shows a count only while the range is narrowed, so it reads either
            // plain or with 1.
            add(
                TabSpec(
                    icon = ThemeTokens.priceIcon(),
                    label = if (priceRangeCount == 0) {
                        DisplayText.resource(SearchResultsStrings.price)
                    } else {
                        DisplayText.resource(SearchResultsStrings.priceCount, priceRangeCount)
                    },
                    content = {
                        PriceSlider(
                            filterState.priceFilterModel,
                            viewModel::setPriceRange,
                            modifier = Modifier
                        )
                    }
                )
            )
            // This tab's count combines the rating and distance filters, so one label covers both
            // editors.
            add(
                TabSpec(
                    icon = ThemeTokens.ratingIcon(),
                    label = if (ratingAndDistanceCount == 0) {
                        DisplayText.resource(SearchResultsStrings.rating)
                    } else {
                        DisplayText.resource(SearchResultsStrings.ratingCount, ratingAndDistanceCount)
                    },
                    content = {
                        BoxWithConstraints {
                            // At 600dp or wider the rating and distance editors sit side by side.
                            // Narrower widths stack them vertically.
                            if (maxWidth >= 600.dp) {
                                Row {
                                    // The rating editor is capped at 320dp wide in both layouts.
                                    RatingFilter(
                                        model = filterState.ratingFilterModel,
                                        modifier = Modifier.widthIn(max = 320.dp),
                                        onItemSelected = viewModel::setRating,
                                    )
                                    // setDistance receives values while the slider moves.
                                    // applyDistanceToContext runs only when the change is
                                    // finished.
                                    DistanceFilter(
                                        model = filterState.distanceFilterModel,
                                        onValueChange = viewModel::setDistance,
                                        onValueChangeFinished = viewModel::applyDistanceToContext,
                                    )
                                }
                            } else {
                                Column {
                                    RatingFilter(
                                        model = filterState.ratingFilterModel,
                                        modifier = Modifier.widthIn(max = 320.dp),
                                        onItemSelected = viewModel::setRating,
                                    )
                                    DistanceFilter(
                                        model = filterState.distanceFilterModel,
                                        onValueChange = viewModel::setDistance,
                                        onValueChangeFinished = viewModel::applyDistanceToContext,
                                    )
                                }
                            }
                        }
                    }
                )
            )
        }
    }

    // Kept across configuration changes and starts at the amenities tab. Every value set here
    // comes from forEachIndexed over the four tabs, so it stays within 0 to 3.
    var tabIndex by rememberSaveable { mutableIntStateOf(0) }
    Column(modifier = modifier) {

        // The default divider is suppressed. Each tab's test tag is built from its resolved label,
        // so it includes the count text whenever that tab has active filters.
        ChoiceTabRow(
            selectedTabIndex = tabIndex,
            modifier = Modifier.windowPadding(bottom = 0.dp),
            divider = {},
            tabs = {
                tabs.forEachIndexed { index, tab ->
                    ChoiceTab(
                        selected = tabIndex == index,
                        color = ChoiceTheme.colors.content.accent,
                        contentColor = ChoiceTheme.colors.content.primary,
                        modifier = Modifier.testTag(tab.label.resolve() + "Tab"),
                        onClick = { tabIndex = index },
                    ) {
                        // The 8dp spacing only shows on the selected tab, because only that tab
                        // draws an icon beside its label.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon is decorative, so it gets an empty content description.
                            if (tabIndex == index) {
                                Icon(
                                    painter = painterResource(tab.icon),
                                    contentDescription = ""
                                )
                            }
                            ChoiceText(tab.label)
                        }
                    }
                }
            }
        )

        // Only the selected tab's content is composed and laid out
        Column(Modifier.weight(1f)) {
            // Indexing is within bounds because the list always holds four tabs and tabIndex comes
            // from their indices.
            tabs[tabIndex].content()
        }
        ChoiceDivider()

        // Reset delegates to clearAll. It is enabled from currentSpec.hasActiveFilters, the same
        // spec that commit hands to onCommit.
        ChoiceSecondarySystemButton(
            onClick = { viewModel.clearAll() },
            modifier = Modifier
                .navigationPadding()
                .align(Alignment.CenterHorizontally)
                .testTag("ResetAllFiltersBTN"),
            enabled = viewModel.currentSpec.hasActiveFilters,
        ) { ChoiceText(DisplayText.resource(SearchResultsStrings.resetAllFilters)) }
    }
}
