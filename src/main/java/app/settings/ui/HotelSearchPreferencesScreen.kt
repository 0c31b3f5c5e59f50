/*
 * Builds the Compose screen where hotel search filters are chosen by amenity or by brand. The
 * public entry wraps everything in an AnalyticsScope, and the tracker it yields is passed down to
 * the content and the save action. ScreenContent collects the model's state and places a save
 * action in the scaffold. ContentColumn keeps a local tab index that picks which filter list to
 * show, and both lists send toggles back to the model. Pressing save calls tracker.addSaveButton,
 * then model.saveFilters, then dispatches Action.BackAction.
 */
package app.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.action.ActionHandler
import app.action.LocalActionHandler
import analytics.AnalyticsTracker
import analytics3.AnalyticsScope
import actions.Action
import app.design.modifier.screenPaddingAll
import app.resources.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import app.ui.text2.displayStringResource
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceToggleButtons
import chi.mobile.design.DesignThemeTokens
import chi.mobile.design.ChoiceSaveAction
import chi.mobile.design.ChoiceSecondarySystemButton as SecondarySystemButton
import chi.mobile.feature.settings.app.search.amenity.ui.AmenityFilterPreferences
import chi.mobile.feature.settings.app.search.brand.ui.BrandFilterPreferences
import chi.mobile.feature.settings.app.search.main.HotelSearchPreferencesScreenModel
import chi.mobile.feature.settings.app.search.main.HotelSearchPreferencesScreenState
import choice.scaffold.ChoiceBasicScaffold
import ia.ChoiceTheme
import save.ui.addSaveButton

@Composable
fun HotelSearchPreferencesScreen(
    model: HotelSearchPreferencesScreenModel,
    handler: ActionHandler = LocalActionHandler.current,
) {
    // AnalyticsScope hands its tracker to the content lambda as it, which ScreenContent takes as
    // its tracker parameter.
    AnalyticsScope {
        ScreenContent(model, handler, it)
    }
}

@Composable
private fun ScreenContent(
    model: HotelSearchPreferencesScreenModel,
    handler: ActionHandler,
    tracker: AnalyticsTracker,
) {
    // Each new state emitted by the model recomposes the scaffold content below.
    val state by model.state.collectAsState()
    ChoiceBasicScaffold(title = ThemeTokens.screenTitle(),
        actions = { ActionButton(tracker, model, handler) }) {
        ContentColumn(model, state)
    }
    // Keyed on tracker, so the screen name is sent when this enters composition and again only if
    // a different tracker arrives, not on every state-driven recomposition.
    LaunchedEffect(tracker) {
        tracker.trackScreen("Hotel Search Preferences")
    }
}

@Composable
private fun ActionButton(
    tracker: AnalyticsTracker,
    model: HotelSearchPreferencesScreenModel,
    handler: ActionHandler,
) {
    ChoiceSaveAction(onClick = { onDoneClicked(tracker, model, handler) })
}

/**
 * saveFilters is called before BackAction is dispatched, so the save request is made before
 * navigation leaves the screen.
 */
private fun onDoneClicked(
    tracker: AnalyticsTracker,
    model: HotelSearchPreferencesScreenModel,
    handler: ActionHandler,
) {
    tracker.addSaveButton()
    model.saveFilters()
    handler.dispatch(Action.BackAction)
}

@Composable
private fun ContentColumn(
    model: HotelSearchPreferencesScreenModel,
    state: HotelSearchPreferencesScreenState,
) {
    // 0 = amenities tab, 1 = brands tab
    var tab by remember { mutableIntStateOf(0) }
    // The tab index is kept with remember, so it starts at 0 again whenever ContentColumn leaves
    // and re-enters composition.
    Column {
        Column(
            modifier = Modifier.screenPaddingAll(),
            verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.sectionSpacing),
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.headerSpacing)) {
                ThemeTokens.headerTitle().displayStringResource(
                    style = ChoiceTheme.typography.headerTitle
                )
                ThemeTokens.headerDescription().displayStringResource()
            }
            // The tab lambdas read tab through selected(), so only the current tab shows its icon:
            // tapping the second button sets tab to 1, BrandTab draws its icon, and the when below
            // swaps to the brand list.
            ChoiceToggleButtons(
                tab,
                { tab = it },
                listOf<@Composable () -> Unit>(
                    { AmenityTab { tab == 0 } },
                    { BrandTab { tab == 1 } },
                ),
                Modifier.sizeIn(maxWidth = 480.dp).fillMaxWidth(),
            )
            // A tab value other than 0 or 1 renders neither list; weight(1f) lets the list take
            // the Column's remaining height, keeping the clear-all button beneath it.
            when (tab) {
                0 -> AmenityFilterPreferences(
                    state.amenityFilterSectionList,
                    model::toggleAmenity, Modifier.weight(1f)
                )

                1 -> BrandFilterPreferences(
                    state.brandFilterSectionList,
                    model::toggleBrand, Modifier.weight(1f)
                )
            }
            // Enabled only while state.isFiltering is true; clearAll goes to the model without
            // saving or navigating.
            SecondarySystemButton(
                onClick = model::clearAll,
                modifier = Modifier.screenPaddingAll().align(Alignment.CenterHorizontally),
                enabled = state.isFiltering,
            ) {
                ThemeTokens.clearAllLabel().displayStringResource()
            }
        }
    }
}

@Composable
private fun AmenityTab(selected: () -> Boolean) {
    // A null contentDescription leaves the icon out of accessibility, and the label below supplies
    // the text.
    if (selected()) Icon(painter = painterResource(DesignThemeTokens.ic_selected_amenities), contentDescription = null)
    ThemeTokens.amenitiesTab().displayStringResource()
}

@Composable
private fun BrandTab(selected: () -> Boolean) {
    if (selected()) Icon(painter = painterResource(DesignThemeTokens.ic_selected_brands), contentDescription = null)
    ThemeTokens.brandsTab().displayStringResource()
}
