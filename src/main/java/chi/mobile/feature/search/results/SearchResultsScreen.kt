/*
 * Shows the hotels found in one of three views, photo, list or map, picked by a tab index under a
 * menu bar, and runs two handlers off the same navigator-scoped model. The starting tab comes from
 * the route's view type or, without one, from the stored preference, and each tab change writes
 * the preference back through setPreferences. The two maps convert between DisplayMode and tab
 * index. EventHandler turns the model's filter dialog events into an alert, while AnalyticsHandler
 * passes context, header and title on to the tracker and the event sink.
 */
package chi.mobile.feature.search.results

import actions.Action
import analytics.AnalyticsProvider
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.action.LocalActionHandler
import app.design.modifier.horizontalScreenPadding
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceBackNavigationIcon
import chi.mobile.feature.search.results.ui.SearchResultsMenuBar
import chi.mobile.feature.search.results.ui.map.MapView
import choice.scaffold.ChoiceBasicScaffold
import org.koin.compose.koinInject
import search.list.ListView
import search.results.photo.PhotoView
import tracking.EventSink

import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceDialogState
import chi.mobile.design.ChoiceTertiaryButton

import ui.displaymode.DisplayMode

import app.ui.text2.displayText

// Default shares the tab of Photo.
private val viewTypeToIndex = mapOf(
    DisplayMode.Default to 0,
    DisplayMode.Photo to 0,
    DisplayMode.List to 1,
    DisplayMode.Map to 2,
)

/**
 * Reverse of viewTypeToIndex for tabs 0 to 2. Index 0 maps back to Photo, so picking the first tab
 * stores Photo even if the preference was Default. getValue throws for any other index.
 */
private val indexToViewType = mapOf(
    0 to DisplayMode.Photo,
    1 to DisplayMode.List,
    2 to DisplayMode.Map,
)

@Composable
private fun EventHandler(model: SearchResultsScreenModel) {
    // Plain remember, so an open dialog is not restored after recreation, unlike the tab kept by
    // rememberSaveable.
    var dialog by remember { mutableStateOf<ChoiceDialogState?>(null) }

    // The dismiss request does nothing, so the dialog stays set until a HideFilterDialog event
    // clears it.
    dialog?.let { ChoiceAlertContent(it, onDismissRequest = {}) }

    // Keyed on Unit, so collection starts once when this enters composition and ends when it
    // leaves.
    LaunchedEffect(Unit) {
        model.events.collect { event ->
            when (event) {
                is FilterDialogState.HideFilterDialog -> dialog = null
                is FilterDialogState.ShowFilterDialog -> {
                    // The button clicks only run the event's actions and never clear dialog, so
                    // closing depends on the model sending HideFilterDialog.
                    dialog = ChoiceDialogState(
                        title = {
                            displayText(event.title)
                        },
                        message = {
                            displayText(event.label)
                        },
                        confirmButton = {
                            ChoiceTertiaryButton(onClick = {
                                event.confirmButtonState.action?.invoke()
                            }) {
                                displayText(event.confirmButtonState.text)
                            }
                        },
                        dismissButton = {
                            ChoiceTertiaryButton(onClick = {
                                event.dismissButtonState?.action?.invoke()
                            }) {
                                // Without dismissButtonState the dismiss button is still drawn,
                                // but with no label and a click that does nothing.
                                event.dismissButtonState?.let {
                                    displayText(it.text)
                                }
                            }
                        },
                    )
                }
            }
        }
    }
}

/**
 * Reports the search to the results' tracker: the results' context data with the results page,
 * and the search performed, each time the model has new ones; the search also goes to the event
 * sink.
 */
@Composable
private fun AnalyticsHandler(model: SearchResultsScreenModel) {
    // With a null tracker, context, page and header tracking are skipped, while the title still
    // reaches the event sink.
    val analyticsTracker = AnalyticsProvider.tracker("SearchResults")
    val eventSink: EventSink = koinInject()
    val analytics by model.analytics.collectAsState()
    val header = model.currentHeader
    val title = model.currentTitle

    // Keyed on the context value, so each new non-empty context replaces the tracker's whole
    // context and logs the page once. An empty one is skipped rather than cleared.
    LaunchedEffect(analytics) {
        if (analytics.isNotEmpty()) {
            analyticsTracker?.apply {
                replaceAllContext(analytics)
                trackPage("SearchResults")
            }
        }
    }

    // A null header logs nothing. Recomposing with an equal header does not relaunch the effect,
    // so each distinct header is logged once.
    LaunchedEffect(header) {
        val event = header ?: return@LaunchedEffect
        analyticsTracker?.setProperties(event.properties)
        analyticsTracker?.logEvent(event.eventName)
    }

    // Each distinct non-null title is handed to the event sink once.
    LaunchedEffect(title) {
        title?.let { eventSink.handle(it) }
    }
}

/**
 * The hotels found: the menu bar over their photo, list or map view. The route's view type picks
 * the first view; without one, the view the guest last chose opens. Each view chosen is kept as
 * the guest's preference.
 */
internal class SearchResultsScreen(
    private val viewType: app.model.SearchResultsScreen.ViewType?,
) : Screen {

    @Composable
    override fun Content() {
        // Throws if the screen is composed outside a navigator.
        val navigator = requireNotNull(LocalNavigator.current)
        // Navigator-scoped, so the menu bar and the filters screen share this model.
        val model = navigator.koinNavigatorScreenModel<SearchResultsScreenModel>()
        val actionHandler = LocalActionHandler.current
        val viewState by model.uiState.collectAsState()
        // The initializer runs only the first time, so later changes to viewType or the preference
        // don't move the tab. For example, route type Map gives 2, and no route type with a stored
        // Default gives 0.
        var selectedTab by rememberSaveable {
            mutableIntStateOf(
                viewType?.let { ViewTypeIndexMapper.toIndex(it) }
                    ?: viewTypeToIndex.getValue(model.currentPreferences)
            )
        }

        ChoiceBasicScaffold(
            title = viewState.searchLocation,
            navigationIcon = {
                ChoiceBackNavigationIcon(onClick = { actionHandler.handleAction(Action.BackAction) })
            },
        ) {
            Column {
                // The local tab changes first, then the preference is saved. For example, index 1
                // stores DisplayMode.List.
                SearchResultsMenuBar(
                    selectedTab = selectedTab,
                    onSelectedSearchViewChanged = { index ->
                        selectedTab = index
                        model.setPreferences(indexToViewType.getValue(index))
                    },
                    modifier = Modifier.horizontalScreenPadding(),
                )
                // Any index other than 0 or 1 falls through to the map.
                when (selectedTab) {
                    // The photo and list views get the refresh and reapply callbacks, while the
                    // map gets only the state.
                    0 -> PhotoView(viewState, model::refreshHotels, model::reapplyFilter, Modifier)
                    1 -> ListView(viewState, model::refreshHotels, model::reapplyFilter)
                    else -> MapView(viewState)
                }
            }
        }

        // Both handlers use the same model instance as the views above.
        EventHandler(model)
        AnalyticsHandler(model)
    }
}
