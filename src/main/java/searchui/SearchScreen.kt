/*
 * Renders the search form and two result lists as one lazy list bound to a SearchScreenModel.
 * Three model flows (suggestions, the loading flag and recently viewed hotels) are collected as
 * Compose state, so the list recomposes when they emit; the filter, dates, occupancy and rate are
 * read straight from the model. Each tap either pushes a picker screen on the Voyager navigator or
 * sends a SearchAction to the model, where searches actually run. The occupancy counters write
 * straight into the model's RangeField objects.
 */
package searchui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.ui.Alignment
import app.keys.PropertyKeys
import app.ui.text2.displayText
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceCounter
import chi.mobile.feature.search.dates.SearchDatesScreen
import chi.mobile.feature.search.destination.base.SearchDestinationScreen
import chi.mobile.feature.search.rate.SearchRateScreen
import form.field.RangeField
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.SearchScreen.DisplayOptions
import app.model.SearchScreen.SearchConfiguration
import app.ui.text2.displayTextSource
import chi.mobile.feature.search.base.SearchAction
import chi.mobile.feature.search.base.SearchScreenModel
import com.drabenix.android.R
import search.shared.model.SearchDestination

/**
 * The search screen's content: the destination, dates and occupancy held by the model, the search
 * button, the recent searches (a tap reruns one) and the recently viewed hotels. Effects (dialogs,
 * loading, navigation) are handled by the caller; snackbars show in [snackbarHostState].
 */
@Composable
fun SearchScreen(
    model: SearchScreenModel,
    configuration: SearchConfiguration,
    displayOptions: DisplayOptions?,
    snackbarHostState: SnackbarHostState,
) {
    // collectAsState keeps each flow subscribed while this composable stays in the composition,
    // and each new value recomposes the parts that read it.
    val suggestions by model.suggestions.collectAsState()
    val isSearchLoading by model.isSearchLoading.collectAsState()
    val recentlyViewed by model.recentlyViewed.collectAsState()
    // The navigator is nullable outside a Navigator host; the handlers below call it with ?., so
    // picker taps then do nothing.
    val navigator = LocalNavigator.current

    // The Scaffold's contentPadding is applied to the list so its items respect the Scaffold's
    // insets.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { contentPadding ->
        LazyColumn(modifier = Modifier.padding(contentPadding)) {
            // The title item is added only when both displayOptions and its title are non-null;
            // otherwise the list starts with the form.
            displayOptions?.title?.let { title ->
                item { Text(text = title, modifier = Modifier.padding(16.dp)) }
            }
            // The whole form is a single lazy item, so it scrolls as one block ahead of the recent
            // searches and recently viewed hotels.
            item {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // The destination opens its picker, which sets the model's filter and comes back.
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { navigator?.push(SearchDestinationScreen()) }
                            .padding(vertical = 8.dp)
                    ) {
                        // Query and PlaceOfInterest show their query text, and HotelCode shows its
                        // code; any other value falls to else and shows the current-location
                        // label.
                        when (val destination = model.filter) {
                            is SearchDestination.Query -> Text(text = destination.query)
                            is SearchDestination.PlaceOfInterest -> Text(text = destination.query)
                            is SearchDestination.HotelCode -> Text(text = destination.code)
                            else -> displayText(text = PropertyKeys.currentLocationLabel)
                        }
                    }
                    // Both ends of the date range come from dialogState and are formatted with
                    // toString, so the summary shows whatever that type's toString produces; the
                    // end date is inclusive.
                    Text(
                        text = stringResource(
                            R.string.searchDatesSummary,
                            model.dialogState.start.toString(),
                            model.dialogState.endInclusive.toString(),
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { navigator?.push(SearchDatesScreen()) }
                            .padding(vertical = 8.dp),
                    )
                    // The summary takes its rooms, adults and children values in the same order
                    // that the counters below use.
                    Text(
                        text = stringResource(
                            R.string.searchOccupancySummary,
                            model.config.rooms.value,
                            model.config.adults.value,
                            model.config.minors.value,
                        )
                    )
                    // Each counter edits the model's own field rather than a local copy, so the
                    // values used by the search change at once.
                    OccupancyCounter(R.string.searchRoomsLabel, model.config.rooms)
                    OccupancyCounter(R.string.searchAdultsLabel, model.config.adults)
                    OccupancyCounter(R.string.searchChildrenLabel, model.config.minors)
                    // The rate opens the rate picker, which sets the model's selected rate.
                    Text(
                        text = model.selectedItem.selectedRateDesc,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { navigator?.push(SearchRateScreen()) }
                            .padding(vertical = 8.dp),
                    )
                    // The false argument is passed as it stands. While isSearchLoading is true the
                    // button is disabled, so a second search cannot start until the model clears
                    // the flag.
                    Button(
                        onClick = { model.performAction(SearchAction.ExecuteSearch(false)) },
                        enabled = !isSearchLoading,
                        modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
                    ) {
                        // While loading, a spinner takes the place of the label.
                        if (isSearchLoading) CircularProgressIndicator() else Text(text = stringResource(R.string.searchButtonLabel))
                    }
                }
            }
            // The tap sends the row's index rather than the entry itself, so the model finds the
            // search by position. This only works while its list still matches the order shown
            // here.
            itemsIndexed(suggestions) { index, recentSearch ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { model.performAction(SearchAction.ExecuteRecentSearch(index)) }
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                ) {
                    // Each recent search shows its point of interest and then two text lines.
                    displayTextSource(recentSearch.poi)
                    displayTextSource(recentSearch.line1)
                    displayTextSource(recentSearch.line2)
                }
            }
            // Recently viewed rows only display the hotel's name and location; they have no click
            // handler.
            items(recentlyViewed) { hotel ->
                Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                    displayTextSource(hotel.name)
                    displayTextSource(hotel.locationDescription)
                }
            }
        }
    }
}

/** A label with a counter that keeps the field's value within its range. */
@Composable
private fun OccupancyCounter(label: Int, field: RangeField<Int>) {
    // SpaceBetween puts the label at the start of the row and the counter at the end, both centred
    // vertically.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = stringResource(label))
        // The counter shows field.value and writes each change straight back to it, so the field
        // stays the only holder of the value; valueRange gives the counter its bounds.
        ChoiceCounter(
            value = field.value,
            onValueChange = { field.value = it },
            range = field.valueRange,
        )
    }
}
