/*
 * Shows a brand's hotel locations as a scrollable list under a logo, with a booking button pinned
 * to the bottom. A Koin-resolved screen model, built from the brand and product codes, publishes a
 * state flow: a loading dialog shows until that state becomes Content. Clicks are sent to the
 * model as SearchEvents from launched coroutines. The model answers through a separate events
 * flow, which EventHandler collects to open other app screens or a filter dialog. The dialog's
 * chosen value goes back to the model and is kept as the current selection for the next time it
 * opens.
 */
package chi.mobile.feature.about.locations

import app.action.LocalActionHandler
import analytics.AnalyticsTracker
import analytics3.AnalyticsScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.brand.BrandLogo
import app.brand.BrandPlaceHolder
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.Navigator
import chi.mobile.design.ChoiceIconButton
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.feature.about.brands.BrandIconCatalog
import app.model.PropertyScreen
import app.model.SearchScreen
import ui.displaytext.DisplayText
import locations.filter.FilterLocationsScreen
import app.image.ChoiceImage
import kotlinx.coroutines.launch
import app.search.LocationItem
import app.search.SearchEvent
import search.SearchEffect
import app.search.SearchState
import navigation.result.navigationResult
import org.koin.core.parameter.parametersOf
import choice.scaffold.ChoiceBasicScaffold
import ia.ChoiceTheme
import app.ui.text2.Text as ChoiceText

/**
 * Voyager screen keyed by a brand code and an optional product code, which feed the model
 * parameters, the logo and the image placeholders.
 */
internal class BrandLocationsScreen(
    private val brandCode: String,
    private val productCode: String?
) : Screen {

    @Composable
    override fun Content() {
        // The tracker supplied here is used both for the click event and for screen tracking
        // below.
        AnalyticsScope { analytics ->
            val navigator = requireNotNull(LocalNavigator.current)
            val coroutineScope = rememberCoroutineScope()
            // The model is resolved at navigator scope, with brandCode then productCode passed as
            // Koin parameters in that order.
            val screenModel = navigator.koinNavigatorScreenModel<BrandLocationsScreenModel> {
                parametersOf(brandCode, productCode)
            }
            val state by screenModel.state.collectAsState()

            // The delegated state is copied into a local val so the branches below can smart-cast
            // it.
            when (val content = state) {
                is SearchState.Init -> ChoiceLoadingDialog()

                is SearchState.Content -> {
                    // The list state lives only inside the Content branch, so if state falls back
                    // to Init the scroll position is dropped with it.
                    val listState = rememberLazyListState()

                    ChoiceBasicScaffold(
                        title = { DisplayText.resource(BrandIconCatalog.locationsTitle, content.brandName) },
                        actions = {
                            ChoiceIconButton(
                                onClick = { coroutineScope.launch { screenModel.handleAction(SearchEvent.OnFilterClicked) } },
                                content = { Icon(Icons.Default.Menu, contentDescription = null) },
                            )
                        },
                        content = {
                            val density = LocalDensity.current
                            var bookingBarHeight by remember { mutableIntStateOf(0) }

                            Box(modifier = Modifier.fillMaxWidth()) {
                                // Bottom padding keeps the last items visible above the booking bar.
                                Column(
                                    modifier = Modifier.padding(
                                        start = 16.dp,
                                        end = 16.dp,
                                        bottom = with(density) { bookingBarHeight.toDp() },
                                    ),
                                    verticalArrangement = Arrangement.spacedBy(16.dp),
                                    horizontalAlignment = Alignment.CenterHorizontally,
                                ) {
                                    // Items run in a fixed order: the logo, a divider, then one
                                    // row per location from content.items.
                                    LazyColumn(
                                        state = listState,
                                        verticalArrangement = Arrangement.spacedBy(16.dp),
                                        horizontalAlignment = Alignment.CenterHorizontally,
                                    ) {
                                        item {
                                            BrandLogo(
                                                brandCode,
                                                productCode,
                                                modifier = Modifier.sizeIn(minWidth = 112.dp, minHeight = 68.dp),
                                            )
                                        }
                                        item { HorizontalDivider() }

                                        // Each row reports its hotel code; inside one coroutine
                                        // the analytics event is tracked before the click event
                                        // reaches the model.
                                        items(content.items) { item ->
                                            LocationItemContent(item) { hotelCode ->
                                                coroutineScope.launch {
                                                    analytics.track("propertyLNK")
                                                    screenModel.handleAction(SearchEvent.OnLocationItemClicked(hotelCode))
                                                }
                                            }
                                        }
                                    }
                                }

                                // onSizeChanged writes the bar's pixel height into
                                // bookingBarHeight, which becomes the Column's bottom padding. For
                                // example, 200 px at density 2.5 gives 80 dp. The first frame has
                                // zero padding until this measurement triggers a recomposition.
                                Surface(
                                    modifier = Modifier
                                        .align(Alignment.BottomCenter)
                                        .onSizeChanged { bookingBarHeight = it.height },
                                    color = ChoiceTheme.colors.background.primary,
                                ) {
                                    // The model is expected to answer OnBrandCtaClicked with a
                                    // BrandCta effect, which EventHandler turns into opening
                                    // SearchScreen.
                                    ChoicePrimaryBookingButton(
                                        onClick = { coroutineScope.launch { screenModel.handleAction(SearchEvent.OnBrandCtaClicked) } },
                                        modifier = Modifier.padding(16.dp),
                                    ) {
                                        ChoiceText(content.searchCtaText)
                                    }
                                }
                            }
                        }
                    )

                    // Both handlers exist only while state is Content, so no events are collected
                    // during loading.
                    AnalyticsHandler(analytics, content.brandName)
                    EventHandler(screenModel)
                }
            }
        }
    }

    @Composable
    private fun AnalyticsHandler(analytics: AnalyticsTracker, screenName: String) {
        // Keyed on the tracker, so the screen is tracked once per tracker instance, not on every
        // recomposition, and a later brand name change alone does not track it again; a brand "X"
        // is tracked as "X Locations".
        LaunchedEffect(analytics) { analytics.trackScreen("$screenName Locations") }
    }

    @Composable
    private fun EventHandler(screenModel: BrandLocationsScreenModel) {
        // Fails fast if no action handler is provided in the composition.
        val actionHandler = requireNotNull(LocalActionHandler.current)

        val scope = rememberCoroutineScope()
        // A non-empty map both holds the filter options and keeps the dialog visible; resetting it
        // to empty closes the dialog. currentState starts as "" until a filter is chosen.
        var states: Map<String, String> by remember { mutableStateOf(emptyMap()) }
        var currentState: String by remember { mutableStateOf("") }

        if (states.isNotEmpty()) {
            Dialog(
                onDismissRequest = { states = emptyMap() },
                properties = DialogProperties(usePlatformDefaultWidth = false),
            ) {
                // The filter screen is remembered only while the dialog is shown, so each opening
                // builds a new one from the latest currentState and options.
                val filterScreen = remember { FilterLocationsScreen(currentState, states) }
                Navigator(filterScreen) { subNav ->
                    val result = subNav.navigationResult.getResult<String>(filterScreen.key).value
                    // A non-null result is sent to the model, closes the dialog by clearing the
                    // map, and becomes the selection passed in on the next opening.
                    if (result != null) {
                        scope.launch { screenModel.handleAction(SearchEvent.OnFilterSelected(result)) }
                        states = emptyMap()
                        currentState = result
                    }
                    // Renders whatever screen is on top of the dialog's navigator stack.
                    CurrentScreen()
                }
            }
        }

        // Keyed on Unit, so collection starts once and lasts as long as EventHandler stays
        // composed. A SubdivisionNames effect with an empty map leaves the dialog closed.
        LaunchedEffect(Unit) {
            screenModel.events.collect { event ->
                when (event) {
                    is SearchEffect.BrandCta -> actionHandler.handleOpenAppScreen(SearchScreen())

                    is SearchEffect.OpenHotel -> actionHandler.handleOpenAppScreen(PropertyScreen(event.hotelCode))

                    is SearchEffect.SubdivisionNames -> states = event.statesMap
                }
            }
        }
    }

    @Composable
    private fun LocationItemContent(brandLocationItem: LocationItem, onClick: (String) -> Unit) {
        // The whole row is the click target and passes the location's code, not its display text.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick(brandLocationItem.code) },
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Surface(shape = RoundedCornerShape(8.dp)) {
                // The image is cropped to a fixed 2.05 width-to-height ratio, so every row has the
                // same height for a given width. While it loads, the brand placeholder for this
                // screen's codes is shown.
                ChoiceImage(
                    image = brandLocationItem.image,
                    contentDescription = brandLocationItem.image.description,
                    modifier = Modifier.aspectRatio(2.05f),
                    contentScale = ContentScale.Crop,
                    placeholder = { BrandPlaceHolder(brandCode, productCode) },
                )
            }
            // The location label sits 4 dp below the image, set by the Column's spacing.
            ChoiceText(brandLocationItem.location, style = ChoiceTheme.typography.body)
        }
    }
}
