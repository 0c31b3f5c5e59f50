/*
 * Draws a single toolbar row above search results. It holds a filter button that opens the filter
 * screen, a sort button that opens a bottom sheet of sort orders, and a tab row that switches
 * between photo, list and map views. The caller owns the selected view index and passes it in as
 * selectedTab, and a tab tap only reports the new index back through onSelectedSearchViewChanged.
 * The badges and the current sort come from a SearchResultsScreenModel looked up through the
 * current navigator. The sort button and its sheet exist only while the map view, index 2, is not
 * selected.
 */
package chi.mobile.feature.search.results.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredWidthIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.koin.koinNavigatorScreenModel
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceBottomSheetMenu
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceTab
import chi.mobile.design.ChoiceTabDefaults
import chi.mobile.design.ChoiceTabRow
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ChoiceTextButton
import chi.mobile.design.ThemeTokens
import chi.mobile.feature.search.filter.main.ui.SearchFiltersScreen
import chi.mobile.feature.search.results.MR
import chi.mobile.feature.search.results.SearchResultsScreenModel
import dev.icerock.moko.resources.ImageResource
import dev.icerock.moko.resources.StringResource
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import kotlinx.coroutines.launch
import app.design.modifier.screenPadding
import com.drabenix.android.model.enums.SortOrder
import app.ui.text2.Text
import ia.ChoiceTheme

/**
 * Search results menu bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchResultsMenuBar(
    selectedTab: Int,
    onSelectedSearchViewChanged: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // requireNotNull throws when there is no current Voyager Navigator, so this bar must be
    // composed inside a navigator's content.
    val navigator = requireNotNull(LocalNavigator.current)
    // The model is resolved through the navigator with Koin, so it is scoped to that navigator
    // rather than to this composable, and the bar keeps no filter or sort state of its own.
    val screenModel = navigator.koinNavigatorScreenModel<SearchResultsScreenModel>()
    // Each uiState emission recomposes the bar, but only isFiltered and isSorted are read from it,
    // for the two badges.
    val uiState by screenModel.uiState.collectAsState()

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Pushes the filter screen on top of the current one, and any filter change shows up here
        // only through uiState.isFiltered.
        ChoiceTertiaryButton(
            onClick = { navigator.push(SearchFiltersScreen()) },
            modifier = Modifier
                .testTag("FilterBTN"),
        ) {
            BadgedBox(
                badge = {
                    if (uiState.isFiltered) {
                        // A dot badge with no content, offset 8dp right and 2dp up so it sits
                        // beyond the label's top-right corner instead of over the text.
                        Badge(
                            modifier = Modifier.offset(x = 8.dp, y = (-2).dp),
                            containerColor = MaterialTheme.colorScheme.primary,
                        )
                    }
                },
            ) {
                Text(text = stringResource(MR.strings.ScreenModelTitleFilter))
            }
        }

        // Index 2 is the map tab, so the sort button is hidden in map view. Because
        // isSortMenuVisible is remembered inside this branch, switching to the map discards it,
        // and coming back to another tab starts with the sheet closed even if it had been open.
        if (selectedTab != 2) {
            var isSortMenuVisible by remember { mutableStateOf(false) }

            // Despite its name, this lambda opens the sheet, because it is the sort button's click
            // handler.
            val onDismissRequest = {
                isSortMenuVisible = true
            }

            // Sort picker anchor
            ChoiceTertiaryButton(
                onClick = onDismissRequest,
                modifier = Modifier
                    .testTag("SortBtn"),
            ) {
                BadgedBox(
                    badge = {
                        if (uiState.isSorted) {
                            // The same dot badge as on the filter button, shown while
                            // uiState.isSorted is true.
                            Badge(
                                modifier = Modifier.offset(x = 8.dp, y = (-2).dp),
                                containerColor = MaterialTheme.colorScheme.primary,
                            )
                        }
                    },
                ) {
                    Text(text = stringResource(MR.strings.ScreenModelTitleSort))
                }
            }

            // The sheet is composed only while the flag is true. Clearing the flag drops the sheet
            // together with the scope and sheet state remembered below, so each opening starts
            // with fresh ones.
            if (isSortMenuVisible) {

                val coroutineScope = rememberCoroutineScope()

                val sheetState = rememberModalBottomSheetState()

                // Launches hide on the sheet state and clears the flag only once that coroutine
                // finishes. invokeOnCompletion also runs when the launch is cancelled, so the flag
                // is cleared in that case too. The sheet's dismiss request, every sort option and
                // Cancel all share this lambda.
                val onDismiss: () -> Unit = {
                    coroutineScope.launch {
                        sheetState.hide()
                    }.invokeOnCompletion {
                        isSortMenuVisible = false
                    }
                }

                ChoiceBottomSheetMenu(
                    onDismissRequest = onDismiss,
                    modifier = Modifier.testTag("SearchModel"),
                ) {
                    Column {
                        // Builds one row per SortOrder constant, in declaration order. Each test
                        // tag is the localized label passed through formatLabel, so a label such
                        // as "Price (low)" becomes "SortPrice (low) Option" and then
                        // "SortPricelowOption" once spaces and parentheses are removed. Tags
                        // therefore change with the locale's strings.
                        SortOrder.entries.forEach { sortOption ->
                            val orderStr = stringResource(StringResource(sortOption.resourceId)).formatLabel("Option")

                            // The selected state is read from screenModel.currentSort directly
                            // rather than from uiState. Picking a row stores the new order first
                            // and then closes the sheet.
                            ChoiceListItem(
                                selected = (screenModel.currentSort == sortOption),
                                onClick = {
                                    screenModel.setSortOrder(sortOption)
                                    onDismiss()
                                },
                                headlineContent = { Text(text = stringResource(StringResource(sortOption.resourceId))) },
                                modifier = Modifier
                                    .testTag(orderStr)
                            )
                        }

                        // Closes the sheet without touching the sort order.
                        ChoiceTextButton(
                            onClick = onDismiss,
                            modifier = Modifier
                                .screenPadding()
                                .testTag("SortModelCancelBTN")
                        ) {
                            Text(text = stringResource(MR.strings.Cancel))
                        }
                    }
                }
            }
        }

        // Takes all leftover width so the tab row is pushed to the end of the bar. requiredWidthIn
        // keeps at least a 24dp gap even when the row's constraints are narrower, so the content
        // overflows instead of touching.
        Spacer(
            modifier = Modifier
                .weight(1f)
                .requiredWidthIn(min = 24.dp)
        )

        // Capped at 240dp so the three tabs do not stretch across wide screens. selectedTabIndex
        // uses the same numbering as the tabs below and the sort-button check above: 0 for photo,
        // 1 for list and 2 for map.
        ChoiceTabRow(
            selectedTabIndex = selectedTab,
            modifier = Modifier.widthIn(max = 240.dp),
        ) {
            // Photo viewer
            SearchViewTab(
                selected = (selectedTab == 0),
                onClick = { onSelectedSearchViewChanged(0) },
                icon = ThemeTokens.imageMultiple,
                label = MR.strings.ViewPhoto,
                modifier = Modifier
                    .testTag("PhotoViewTab")
            )

            // List viewer
            SearchViewTab(
                selected = (selectedTab == 1),
                onClick = { onSelectedSearchViewChanged(1) },
                icon = ThemeTokens.listView,
                label = MR.strings.ViewList,
                modifier = Modifier
                    .testTag("ListViewTab")
            )

            // Map viewer
            SearchViewTab(
                selected = (selectedTab == 2),
                onClick = { onSelectedSearchViewChanged(2) },
                icon = ThemeTokens.mapView,
                label = MR.strings.ViewMap,
                modifier = Modifier
                    .testTag("MapViewTab")
            )
        }
    }
}

/**
 * Adapts ChoiceTab for the view switcher by passing selection and click straight through and
 * fixing the colors and small content padding, so all three tabs share one look.
 */
@Composable
private fun SearchViewTab(
    selected: Boolean,
    onClick: () -> Unit,
    icon: ImageResource,
    label: StringResource,
    modifier: Modifier = Modifier,
) {
    // color gets the theme's selected-content tab color and contentColor the unselected-content
    // one, both read at each composition.
    ChoiceTab(
        selected = selected,
        onClick = onClick,
        modifier = modifier,
        color = ChoiceTheme.colors.tab.selectedContent,
        contentColor = ChoiceTheme.colors.tab.unselectedContent,
        contentPadding = ChoiceTabDefaults.smallContentPadding,
    ) {
        // selected is passed down so the content can leave out the icon on inactive tabs.
        SearchViewTabContent(icon = icon, label = label, selected = selected)
    }
}

// The icon is only shown for the selected tab.
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun SearchViewTabContent(
    icon: ImageResource,
    label: StringResource,
    selected: Boolean,
) {
    // FlowRow lets the icon and the label wrap onto separate lines when the tab is too narrow for
    // both, instead of squeezing the label. They are separated by the theme's small spacing and
    // centered horizontally.
    FlowRow(
        horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small, Alignment.CenterHorizontally),
        verticalArrangement = Arrangement.Center,
    ) {
        if (selected) {
            // contentDescription is null because the label beside the icon already names the view.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterVertically),
            )
        }
        // The label is held to one line and ellipsized, so a long localized string cannot make the
        // tab taller.
        Text(
            text = stringResource(label),
            modifier = Modifier.align(Alignment.CenterVertically),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Builds a test tag from a label: the prefix, the label and the suffix joined, without spaces and parentheses.
 */
private fun String.formatLabel(suffix: String, prefix: String = "Sort") =
    "$prefix$this $suffix"
        .replace(" ", "")
        .replace("(", "")
        .replace(")", "")
