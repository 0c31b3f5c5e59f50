/*
 * Renders the stays screen: a signed-in user sees a tab row over stays collected from the screen
 * model and split by stay kind, and anyone else sees a prompt with sign-in and find buttons. Stays
 * flow from viewModel.stays into per-kind lists, which each tab's content lambda captures. Tab
 * contents send their actions back to viewModel.handleAction inside launched coroutines. Refresh
 * events arriving through ScreenEffectHandler update a shared refreshing flag and a refresh
 * counter, which every tab content reads. The private LoggedOut composable and the top-level
 * values below fill the logged-out layout and the scaffold slots.
 */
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
import chi.mobile.design.ChoiceTabRow
import chi.mobile.design.ChoiceTertiaryButton as TertiaryButton
import chi.mobile.feature.stays.ui.main.tabs.CurrentStayTabContent
import chi.mobile.feature.stays.ui.main.tabs.PastStayTabContent
import chi.mobile.feature.stays.ui.main.tabs.UpcomingStayTabContent
import chi.mobile.ui.user.LocalUser
import app.ui.text2.Text
import app.model.Find
import actions.Action.SignIn
import app.feature.feedback.ScreenEffectHandler
import kotlinx.coroutines.launch
import app.stay.booking.StayState
import modifiers.overlayPadding
import choice.scaffold.ChoiceBasicScaffold
import strings.StaysStrings
import displaytext.resourceText
import theme.DesignTheme
import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Icon
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import chi.mobile.design.ChoicePrimarySystemButton
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.design.ThemeTokens
import icons.StaysIcons
import resources.painterResource
import app.ui.text2.displayStringResource
import ia.ChoiceTheme

/**
 * Entry screen of the stays feature: stay tabs for a logged-in user, a logged-out state otherwise.
 */
class StaysScreen : Screen {

    @Composable
    override fun Content() {
        // The analytics handle given here is used only to track taps on the find-stay button in
        // the top bar.
        AnalyticsScope { analytics ->
            val user = LocalUser.current
            // requireNotNull throws IllegalArgumentException when no action handler is provided in
            // the composition. The top-bar button, the logged-out buttons and the effect handler
            // all depend on this handler.
            val action = requireNotNull(LocalActionHandler.current)
            val coroutineScope = rememberCoroutineScope()
            val viewModel = koinScreenModel<StaysViewModel>()
            // Holds the refreshing flag from the latest RefreshState event. It stays false until
            // the first event arrives and is passed as the third argument to every tab content.
            val uiState = remember { mutableStateOf(false) }
            // Counts finished refreshes. For example, it goes from 0 to 1 when the first
            // RefreshState with refreshing false arrives. Tab contents receive it as their second
            // argument.
            val uiState2 = remember { mutableStateOf(0) }
            // Until the flow first emits, the list is empty, so only the upcoming and past tabs
            // exist at that point.
            val savedStays by viewModel.stays.collectAsState(emptyList())
            val tabsList = savedStays.filterIsInstance<StayState.CurrentStay>()
            val savedStays2 = savedStays.filterIsInstance<StayState.UpcomingStay>()
            val savedStays3 = savedStays.filterIsInstance<StayState.PointsStay>()
            // The tab list is rebuilt only when the collected stays list changes. The lambdas read
            // uiState and uiState2 when they run, so refresh updates reach the tabs without a
            // rebuild.
            val displayedTabs = remember(savedStays) {
                buildList {
                    // The current-stay tab is only shown while there is a current stay.
                    if (tabsList.isNotEmpty()) add(StayTab(
                        resourceText(StaysStrings.currentTab),
                    ) { _ ->
                        CurrentStayTabContent(tabsList, uiState2.value, uiState.value) { stayAction ->
                            coroutineScope.launch {
                                // The action runs in the screen's remembered coroutine scope,
                                // outside composition. That scope is cancelled when the screen
                                // leaves composition.
                                viewModel.handleAction(stayAction)
                            }
                        }
                    })
                    // The upcoming and past tabs are always added, so displayedTabs holds either
                    // two or three entries.
                    add(StayTab(resourceText(StaysStrings.upcomingTab)) { _ ->
                        UpcomingStayTabContent(savedStays2, uiState2.value, uiState.value) { stayAction ->
                            coroutineScope.launch {
                                viewModel.handleAction(stayAction)
                            }
                        }
                    })
                    // The past tab is fed the PointsStay entries collected above.
                    add(StayTab(resourceText(StaysStrings.pastTab)) { _ ->
                        PastStayTabContent(savedStays3, uiState2.value, uiState.value) { stayAction ->
                            coroutineScope.launch {
                                viewModel.handleAction(stayAction)
                            }
                        }
                    })
                }
            }
            // The selected index survives configuration changes. Because the current-stay tab can
            // appear or disappear, the same index may end up pointing at a different tab.
            val tabIndex = rememberSaveable { mutableIntStateOf(0) }

            // The scaffold gets the title, an empty navigation-icon slot and a top-bar button that
            // tracks the tap and opens the find screen.
            ChoiceBasicScaffold(
                StaysStrings.title,
                navigationIcon = emptyContent,
                actions = {
                    TertiaryButton(onClick = {
                        analytics.track("FindStayBtn")
                        action.handleOpenAppScreen(Find())
                    }, content = tertiaryButtonContent)
                },
            ) {
                Box(Modifier.fillMaxSize()) {
                    Column(Modifier.fillMaxSize()) {
                        // Login state alone decides whether the tabs or the logged-out prompt are
                        // shown.
                        if (user.isLoggedIn()) {
                            ChoiceTabRow(tabIndex.intValue, Modifier.padding(DesignTheme.spacing.itemPadding)) {
                                displayedTabs.forEachIndexed { index, tab ->
                                    ChoiceTab(
                                        selected = tabIndex.intValue == index,
                                        onClick = { tabIndex.intValue = index },
                                        color = DesignTheme.colors.tab.selected,
                                        contentColor = DesignTheme.colors.tab.unselected,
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
                            // The index is clamped to the last tab. For example, a saved index of
                            // 2 with three tabs becomes index 1 once the current stay goes away
                            // and only two tabs remain, so the past tab is shown.
                            displayedTabs[tabIndex.intValue.coerceAtMost(displayedTabs.lastIndex)].content(uiState2.value)
                        } else {
                            LoggedOut(
                                Modifier.padding(
                                    vertical = DesignTheme.spacing.itemPadding,
                                    horizontal = DesignTheme.spacing.screenPadding,
                                ).fillMaxWidth(),
                                onFirstAction = {
                                    action.handleAction(SignIn)
                                },
                                onSecondAction = {
                                    action.handleOpenAppScreen(Find())
                                },
                            )
                        }
                    }
                    // The effect handler sits in a box aligned bottom-center with overlay padding,
                    // on top of the column. It handles two event kinds: external links, which go
                    // to the action handler, and refresh-state changes.
                    Box(Modifier.align(Alignment.BottomCenter).overlayPadding()) {
                        ScreenEffectHandler<StaysScreenEvent>(viewModel.state) { effect ->
                            when (effect) {
                                is StaysScreenEvent.ExternalLink -> action(effect.uri)
                                is StaysScreenEvent.RefreshState -> {
                                    // The refreshing flag is copied on every refresh event,
                                    // whether the refresh is starting or ending.
                                    uiState.value = effect.refreshing
                                    if (!effect.refreshing) {
                                        // The counter is bumped only when a refresh ends, so tab
                                        // contents can tell that new data has finished loading.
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

/**
 * Shows a centered title and message above two equal-width buttons. The screen wires the first
 * button to sign-in and the second to opening the find screen.
 */
@Composable
private fun LoggedOut(
    modifier: Modifier = Modifier,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        displayStringResource(
            StaysStrings.loggedOutTitle,
            textAlign = TextAlign.Center,
            style = ChoiceTheme.typography.titleLarge
        )
        displayStringResource(
            StaysStrings.loggedOutMessage,
            textAlign = TextAlign.Center,
            style = ChoiceTheme.typography.bodyLarge
        )
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each button gets weight 1f, so the two buttons split the row's width equally after
            // the small spacing between them.
            ChoicePrimarySystemButton(
                onClick = { onFirstAction() },
                modifier = Modifier.weight(1f),
                content = {
                    Icon(
                        painter = painterResource(StaysIcons.primaryIcon),
                        contentDescription = null,
                        modifier = Modifier.sizeIn(
                            maxWidth = iconMaxWidth,
                            maxHeight = iconMaxHeight
                        )
                    )
                    displayStringResource(StaysStrings.primaryLabel)
                }
            )
            ChoiceSecondarySystemButton(
                onClick = { onSecondAction() },
                modifier = Modifier.weight(1f),
                content = {
                    Icon(
                        painter = painterResource(ThemeTokens.secondaryIcon),
                        contentDescription = null
                    )
                    displayStringResource(StaysStrings.tertiaryLabel)
                }
            )
        }
    }
}

/**
 * Both caps are 16 dp, so the primary icon never exceeds a 16 by 16 dp box.
 */
private val iconMaxWidth: Dp = 16.dp
private val iconMaxHeight: Dp = 16.dp

/**
 * The getter builds a new lambda on each access. It supplies the label for the top-bar find
 * button.
 */
private val tertiaryButtonContent: @Composable RowScope.() -> Unit
    get() = {
        displayStringResource(StaysStrings.tertiaryLabel)
    }

/**
 * Fills the scaffold's navigation-icon slot with nothing, so no navigation icon is shown.
 */
private val emptyContent: @Composable () -> Unit
    get() = {
    }
