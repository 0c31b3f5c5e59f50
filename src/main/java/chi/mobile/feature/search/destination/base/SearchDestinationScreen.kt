/*
 * Shows a destination picker. Each keystroke in the top-bar field goes to
 * SearchDestinationViewModel, and the view model's state supplies the suggestion list drawn below.
 * A selection is handed back by calling setFilter on the shared SearchScreenModel and then popping
 * the navigator. Selections come from tapping a suggestion, pressing the keyboard's search action
 * or receiving a DestinationSelected event, so the earlier screen reads the result from that model
 * rather than from a return value. A separate event flow drives loading and error dialogs through
 * local remembered state.
 */
package chi.mobile.feature.search.destination.base

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceAlertDialog
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceLoadingDialog
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ChoiceTextField
import chi.mobile.design.ChoiceTopAppBar
import chi.mobile.design.ChoiceCloseNavigationIcon
import chi.mobile.feature.search.base.SearchScreenModel
import chi.mobile.feature.search.base.getSearchScreenModel
import app.hotel.model3.HotelCore
import app.search.model.ReservationSummary2
import search.shared.model.SearchDestination
import kotlinx.coroutines.delay
import resources.Strings
import app.search.previouslybooked.FavoriteHotelsSection
import app.search.previouslybooked.PointsOfInterestSection
import app.search.previouslybooked.PreviouslyBookedSection
import sections.RecentlySearchedSection
import androidx.compose.ui.res.stringResource
import app.ui.text2.Text as ChoiceText
import ia.ChoiceTheme

/**
 * Takes no constructor arguments. Everything it shows comes from the screen model, the view model
 * and values remembered inside Content.
 */
class SearchDestinationScreen : Screen {

    @Composable
    override fun Content() {
        // Throws if no navigator is provided, so the screen must be shown inside a Navigator.
        val navigator = requireNotNull(LocalNavigator.current)
        // The SearchScreenModel is obtained through the navigator. Its setFilter is how every
        // selection path below records the chosen destination; the close icon pops without calling
        // it.
        val screenModel: SearchScreenModel = getSearchScreenModel(navigator)
        // The view model is scoped to this screen through Koin, so it survives recomposition for
        // as long as the screen stays on the stack.
        val vm = koinScreenModel<SearchDestinationViewModel>()

        // Until the view model's flow emits, the default ViewState() is used, so the first frames
        // render whatever suggestions that default holds.
        val state by vm.state.collectAsState(ViewState())

        /**
         * Dispatch a Domain-bound action to the SearchScreenModel and pop back.
         */
        fun dispatchAction(action: SearchDestination) {
            // The filter is set before popping, so the selection is recorded while this screen is
            // still on the stack.
            screenModel.setFilter(action)
            navigator.pop()
        }

        fun onFavoriteHotelSelected(hotel: HotelCore) {
            // A favourite hotel is turned into a HotelCode destination from its code.
            screenModel.setFilter(SearchDestination.HotelCode(hotel.code))
            navigator.pop()
        }

        fun onPreviouslyBookedHotelSelected(reservation: ReservationSummary2) {
            // A past reservation gives the same kind of HotelCode destination, using its hotelId
            // rather than a hotel object.
            screenModel.setFilter(SearchDestination.HotelCode(reservation.hotelId))
            navigator.pop()
        }

        Scaffold(
            topBar = {
                val focusRequester = remember { FocusRequester() }
                var text by remember { mutableStateOf("") }

                ChoiceTopAppBar(
                    title = {
                        ProvideTextStyle(ChoiceTheme.typography.title) {
                            // The field's text lives in remembered state inside the topBar lambda.
                            // Each change updates that text and also sends it to vm.submitQuery,
                            // so the suggestions follow live typing. The keyboard search action
                            // sends this same remembered text as a Query destination.
                            ChoiceTextField(
                                value = text,
                                onValueChange = {
                                    text = it
                                    vm.submitQuery(it)
                                },
                                modifier = Modifier
                                    .semantics { contentDescription = "Search Hotels" }
                                    .padding(end = 4.dp)
                                    .focusRequester(focusRequester)
                                    .testTag("SelectDestinationInput"),
                                label = { ChoiceText(stringResource(Strings.destination)) },
                                placeholder = { ChoiceText(stringResource(Strings.destinationHint)) },
                                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                                trailingIcon = {
                                    if (text.isNotEmpty()) {
                                        // The clear button appears only while the text is
                                        // non-empty. It resets the local text and the view model's
                                        // query together, so the field and the suggestions stay in
                                        // step.
                                        IconButton(
                                            onClick = {
                                                text = ""
                                                vm.submitQuery("")
                                            }
                                        ) {
                                            Icon(Icons.Default.Clear, contentDescription = null)
                                        }
                                    }
                                },
                                keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search),
                                keyboardActions = KeyboardActions(
                                    onSearch = { dispatchAction(SearchDestination.Query(text)) }
                                )
                            )
                        }
                    },
                    navigationIcon = {},
                    actions = {
                        ChoiceCloseNavigationIcon(onClick = { navigator.pop() })
                    }
                )

                // request focus the search bar after a short delay
                LaunchedEffect(Unit) {
                    // Keyed on Unit, this runs once when the top bar enters composition, not on
                    // every recomposition while typing.
                    delay(100)
                    focusRequester.requestFocus()
                }
            }
        ) { contentPadding ->
            Surface(
                modifier = Modifier.padding(contentPadding),
                color = ChoiceTheme.colors.surface.background,
                contentColor = ChoiceTheme.colors.surface.content
            ) {
                // A plain scrolling Column composes every suggestion at once rather than lazily,
                // so the cost grows with the length of state.suggestions.
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState())
                ) {
                    // Sections appear in the order the view model lists them.
                    for (item in state.suggestions) {
                        // Favourite and previously booked hotels go through the local handlers
                        // above, and recent searches pass their stored destination straight to
                        // dispatchAction. Points of interest are handed to vm.selectDestination
                        // instead, and that click does not pop the screen itself. Apart from the
                        // close icon, the remaining way out is the DestinationSelected event
                        // handled below.
                        when (item) {
                            // The Cleared result is shown as the search-nearby row and selects the
                            // current location.
                            SearchResult.Cleared -> ChoiceListItem(
                                onClick = { dispatchAction(SearchDestination.CurrentLocation()) },
                                headlineContent = { ChoiceText(stringResource(Strings.searchNearby)) },
                                modifier = Modifier
                                    .padding(bottom = ChoiceTheme.spacing.medium)
                                    .testTag("SearchNearbyItem"),
                                leadingContent = { Icon(Icons.Default.LocationOn, contentDescription = null) },
                                trailingContent = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) }
                            )

                            is SearchResult.DirectQuery -> ChoiceListItem(
                                onClick = { dispatchAction(SearchDestination.Query(item.query)) },
                                headlineContent = {
                                    ChoiceText(
                                        stringResource(Strings.searchForQuery, item.query),
                                        fontWeight = FontWeight.Bold
                                    )
                                },
                                modifier = Modifier.testTag("DirectQueryItem"),
                                trailingContent = { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) }
                            )

                            is SearchResult.FavoriteHotels -> FavoriteHotelsSection(
                                item,
                                ::onFavoriteHotelSelected
                            )

                            is SearchResult.PointsOfInterest -> PointsOfInterestSection(
                                item,
                                vm::selectDestination,
                                Modifier.padding(top = ChoiceTheme.spacing.small)
                            )

                            is SearchResult.PreviouslyBooked -> PreviouslyBookedSection(
                                item,
                                ::onPreviouslyBookedHotelSelected
                            )

                            is SearchResult.RecentlySearchedDestinations -> RecentlySearchedSection(item) { recent ->
                                dispatchAction(recent.destination)
                            }
                        }
                        // A divider follows every item, including the last one.
                        ChoiceDivider()
                    }
                }
            }
        }

        // Local, transient UI state for dialogs
        var loadingEvent by remember { mutableStateOf<SearchDestinationEvent.ShowLoading?>(null) }
        // A non-null loadingEvent keeps the dialog shown. It is cleared either by a HideLoading
        // event or by the user dismissing it, so a dismissed spinner stays hidden even if loading
        // is still going on. Turning off the platform default width lets the loading content set
        // its own width.
        loadingEvent?.let { event ->
            Dialog(
                onDismissRequest = { loadingEvent = null },
                properties = DialogProperties(usePlatformDefaultWidth = false)
            ) {
                ChoiceLoadingDialog(event.message)
            }
        }

        // Only one error dialog is held at a time. A newer ShowDialog event replaces the one being
        // shown rather than queueing behind it.
        var errorEvent by remember { mutableStateOf<SearchDestinationEvent.ShowDialog?>(null) }
        errorEvent?.let { event ->
            val onDismiss = { errorEvent = null }
            // The outside-dismiss request and the confirm button share one onDismiss lambda, so
            // both just clear errorEvent.
            ChoiceAlertDialog(
                onDismissRequest = onDismiss,
                icon = { Icon(Icons.Default.Warning, contentDescription = null) },
                title = { ChoiceText(event.title) },
                text = { ChoiceText(event.message) },
                confirmButton = {
                    ChoiceTertiaryButton(onClick = onDismiss) {
                        ChoiceText(event.dismissButtonText)
                    }
                }
            )
        }

        // Render transient UI in response to VM events
        LaunchedEffect(Unit) {
            // Keyed on Unit, events are collected once while Content stays in composition. Each
            // branch only sets local state or navigates. ShowLoading overwrites any earlier
            // loading event, while HideLoading and ShowDialog affect only their own dialog.
            vm.events.collect { event ->
                when (event) {
                    is SearchDestinationEvent.ShowLoading -> loadingEvent = event

                    is SearchDestinationEvent.HideLoading -> loadingEvent = null

                    is SearchDestinationEvent.ShowDialog -> errorEvent = event

                    is SearchDestinationEvent.DestinationSelected -> {
                        // This follows the same set-then-pop order as dispatchAction, so a
                        // destination picked by the view model reaches SearchScreenModel just as a
                        // tapped suggestion does.
                        screenModel.setFilter(event.destination)
                        navigator.pop()
                    }
                }
            }
        }
    }
}
