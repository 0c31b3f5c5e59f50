package chi.mobile.feature.stays.ui.main.screen

import app.action.LocalActionHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceTab
import chi.mobile.design.TabSelectorRow
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.feature.stays.ui.main.tabs.CurrentStayTabContent
import chi.mobile.feature.stays.ui.main.tabs.PastStayTabContent
import chi.mobile.feature.stays.ui.main.tabs.UpcomingStayTabContent
import chi.mobile.ui.user.LocalUser
import app.ui.text2.Text
import app.model.Find
import destination.SignIn
import effects.ScreenEffectHandlerWithCallback
import kotlinx.coroutines.launch
import model.StayItem
import modifiers.overlayPadding
import choice.scaffold.ChoiceBasicScaffold
import strings.StaysStrings
import displaytext.resourceText
import theme.DesignTheme
import analytics3.AnalyticsScope

/**
 * Entry screen of the stays feature: stay tabs for a logged-in user, a logged-out state otherwise.
 */
class StaysScreen : Screen {

    @Composable
    override fun Content() {
        AnalyticsScope { analytics ->
            val user = LocalUser.current
            // This throws if no action handler is provided above this screen.
            val action = requireNotNull(LocalActionHandler.current)
            val coroutineScope = rememberCoroutineScope()
            val viewModel = koinScreenModel<StaysScreenModel>()
            val uiState = remember { mutableStateOf(false) }
            val uiState2 = remember { mutableStateOf(0) }
            val savedStays by viewModel.stays.collectAsState(emptyList())
            val tabsList = savedStays.filterIsInstance<StayItem.CurrentStay>()
            val savedStays2 = savedStays.filterIsInstance<StayItem.UpcomingStay>()
            val savedStays3 = savedStays.filterIsInstance<StayItem.PointsStay>()
            // The tab list is rebuilt only when savedStays changes. The lambdas read uiState and
            // uiState2 through .value when they run, so they still see current values without
            // rebuilding.
            val displayedTabs = remember(savedStays) {
                buildList {
                    // The current-stay tab is only shown while there is a current stay.
                    if (tabsList.isNotEmpty()) add(StayTab(
                        resourceText(StaysStrings.currentTab),
                    ) { _ ->
                        CurrentStayTabContent(tabsList, uiState2.value, uiState.value) { stayAction ->
                            coroutineScope.launch {
                                // The action runs in the composition's scope, so it is cancelled
                                // if this screen leaves composition.
                                viewModel.handleAction(stayAction)
                            }
                        }
                    })
                    add(StayTab(resourceText(StaysStrings.upcomingTab)) { _ ->
                        UpcomingStayTabContent(savedStays2, uiState2.value, uiState.value) { stayAction ->
                            coroutineScope.launch {
                                viewModel.handleAction(stayAction)
                            }
                        }
                    })
                    add(StayTab(resourceText(StaysStrings.pastTab)) { _ ->
                        PastStayTabContent(savedStays3, uiState2.value, uiState.value) { stayAction ->
                            coroutineScope.launch {
                                viewModel.handleAction(stayAction)
                            }
                        }
                    })
                }
            }
            // The index survives recreation of saved state, but it is a position, not a tab. When
            // the current-stay tab appears or disappears, the same index points at a different
            // tab.
            val tabIndex = rememberSaveable { mutableIntStateOf(0) }

            ChoiceBasicScaffold(
                StaysStrings.title,
                navigationIcon = StaysScreenSlots.navigationIcon,
                actions = {
                    TertiaryButton(onClick = {
                        analytics.track("FindStayBtn")
                        action.openScreen(Find())
                    }, content = StaysScreenSlots.findStayButtonContent)
                },
            ) {
                Box(Modifier.fillMaxSize()) {
                    Column(Modifier.fillMaxSize()) {
                        if (user.isLoggedIn()) {
                            TabSelectorRow(tabIndex.intValue, Modifier.padding(DesignTheme.spacing.itemPadding)) {
                                displayedTabs.forEachIndexed { index, tab ->
                                    ChoiceTab(
                                        selected = tabIndex.intValue == index,
                                        onClick = { tabIndex.intValue = index },
                                        selectedContentColor = DesignTheme.colors.tab.selected,
                                        unselectedContentColor = DesignTheme.colors.tab.unselected,
                                    ) {
                                        Row(
                                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                                            verticalAlignment = Alignment.CenterVertically,
                                        ) {
                                            Text(tab.label)
                                        }
                                    }
                                }
                            }
                            // The index is clamped because the tab count can drop from three to
                            // two when the current stay disappears. A saved index of 2 then shows
                            // the last tab at index 1. The list always holds the upcoming and past
                            // tabs, so lastIndex is never below 1.
                            displayedTabs[tabIndex.intValue.coerceAtMost(displayedTabs.lastIndex)].content(uiState2.value)
                        } else {
                            renderLoggedOut(
                                Modifier.padding(
                                    vertical = DesignTheme.spacing.itemPadding,
                                    horizontal = DesignTheme.spacing.screenPadding,
                                ).fillMaxWidth(),
                                onFirst = {
                                    action.openScreen(SignIn)
                                },
                                onSecond = {
                                    action.openScreen(Find())
                                },
                            )
                        }
                    }
                    // The effect handler sits outside the login branch, so effects are handled
                    // whether or not the user is logged in.
                    Box(Modifier.align(Alignment.BottomCenter).overlayPadding()) {
                        ScreenEffectHandlerWithCallback(viewModel.state) { effect ->
                            when (effect) {
                                is StaysScreenEffect.ExternalLink -> action(effect.uri)
                                is StaysScreenEffect.RefreshState -> {
                                    // This flag tracks whether a refresh is in progress, and every
                                    // tab reads it.
                                    uiState.value = effect.refreshing
                                    if (!effect.refreshing) {
                                        // This counter goes up by one each time a refresh ends,
                                        // for example 0 to 1 after the first. Tab content
                                        // therefore gets a new value after every completed
                                        // refresh.
                                        uiState2.value = uiState2.value + 1
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
