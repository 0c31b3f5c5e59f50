/*
 * Shows the user's inbox messages as a Voyager screen: it takes a screen model from Koin, collects
 * its state and draws nothing while loading, or a lazy list of active notifications followed by a
 * collapsible section of dismissed ones. Active cards can be swiped from end to start to dismiss
 * them one at a time through the screen model, and a button below them dismisses all of them. A
 * card whose message has a click URL passes that URL to the ActionHandler from the composition
 * locals and then marks the message read. When the screen leaves the composition, the model is
 * asked to refresh.
 */
package chi.mobile.feature.notifications

import app.action.ActionHandler
import app.action.LocalActionHandler
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.koin.koinScreenModel
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceCardDefaults
import chi.mobile.design.ChoiceIcons
import chi.mobile.design.ChoiceListItem
import chi.mobile.design.ChoiceListItemDefaults
import chi.mobile.design.ChoiceSectionDivider
import chi.mobile.design.ChoiceTagSmall
import chi.mobile.design.ExpandingSectionIndicator
import chi.mobile.design.ChoiceTertiaryDestructiveButton
import app.inbox.InboxMessage
import dev.icerock.moko.resources.compose.painterResource
import ia.ChoiceTheme
import app.ui.text2.Text

/**
 * The opt-in is needed because Material3 marks TopAppBar and the swipe-to-dismiss APIs used here
 * as experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
public class NotificationsScreen : Screen {
    @Composable
    override fun Content() {
        // koinScreenModel ties the model to this screen, so the same instance survives
        // recomposition and is shared with the dispose effect below.
        val screenModel = koinScreenModel<NotificationsScreenModel>()
        val state by screenModel.screenState.collectAsState()

        // The delegated state is copied into the local s so the when branches can smart-cast it. A
        // delegated property cannot be smart-cast.
        Scaffold(
            topBar = {
                TopAppBar(title = { Text("Notifications") })
            },
            contentWindowInsets = WindowInsets.statusBars,
        ) { innerPadding ->
            when (val s = state) {
                is NotificationsScreenState.LoadingState -> {}

                is NotificationsScreenState.ReadyState -> {
                    // Get ActionHandler from CompositionLocal for message actions
                    val actionHandler = LocalActionHandler.current
                    // This uses plain remember inside the Ready branch, so the section starts
                    // collapsed again whenever the state leaves ReadyState or the activity is
                    // recreated.
                    var isDismissedExpanded by remember { mutableStateOf(false) }

                    LazyColumn(
                        modifier = Modifier.padding(innerPadding).fillMaxSize(),
                        contentPadding = PaddingValues(vertical = ChoiceTheme.spacing.large),
                        verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        // An empty active list shows only the placeholder and no Dismiss all
                        // button. The dismissed section below is still drawn.
                        if (s.notifications.isEmpty()) {
                            item {
                                Text("No notifications")
                            }
                        } else {
                            // Keying by id keeps each row's swipe state and item animation
                            // attached to the same message as the list changes. LazyColumn throws
                            // if two messages share an id.
                            items(
                                s.notifications,
                                key = { it.id },
                            ) { item ->
                                val dismissState =
                                    rememberSwipeToDismissBoxState(
                                        initialValue = SwipeToDismissBoxValue.Settled,
                                        confirmValueChange = { value ->
                                            if (value == SwipeToDismissBoxValue.EndToStart) {
                                                // Only a completed end-to-start swipe calls dismiss.
                                                // Returning true accepts every target value,
                                                // including Settled. With a 0.5 threshold, a 300 px
                                                // wide row must be dragged past 150 px before it
                                                // counts as dismissed.
                                                screenModel.dismiss(item)
                                            }
                                            true
                                        },
                                        positionalThreshold = { totalDistance -> totalDistance * 0.5f },
                                    )
                                // Only end-to-start is enabled, matching the check in
                                // confirmValueChange. The icon width follows the swipe progress
                                // with a 24 dp floor, so at progress 0.3 it fills 30% of the
                                // padded box.
                                SwipeToDismissBox(
                                    state = dismissState,
                                    backgroundContent = {
                                        val backgroundColor by animateColorAsState(
                                            if (dismissState.dismissDirection == SwipeToDismissBoxValue.EndToStart) {
                                                // The background turns to the error colour only
                                                // while the swipe is heading end to start.
                                                ChoiceTheme.colors.status.error
                                            } else {
                                                // When no swipe direction is active, for example
                                                // when the row is settled, the background animates
                                                // back to neutral.
                                                ChoiceTheme.colors.status.neutral
                                            },
                                        )
                                        BoxWithConstraints(
                                            modifier = Modifier
                                                .padding(horizontal = ChoiceTheme.spacing.medium)
                                                .fillMaxSize()
                                                .background(backgroundColor, ChoiceCardDefaults.shape),
                                            contentAlignment = Alignment.CenterEnd,
                                        ) {
                                            // Icon grows with the swipe progress
                                            Icon(
                                                painter = painterResource(ChoiceIcons.delete),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .padding(horizontal = ChoiceTheme.spacing.medium)
                                                    .fillMaxWidth(dismissState.progress)
                                                    .widthIn(min = 24.dp),
                                                tint = ChoiceTheme.colors.status.onError,
                                            )
                                        }
                                    },
                                    modifier = Modifier.animateItem(),
                                    enableDismissFromStartToEnd = false,
                                    enableDismissFromEndToStart = true,
                                ) {
                                    // Both sections use the same card, so tapping behaves the same
                                    // for active and dismissed messages.
                                    NotificationCard(
                                        item = item,
                                        actionHandler = actionHandler,
                                        screenModel = screenModel,
                                        modifier = Modifier.animateItem(),
                                    )
                                }
                            }
                            // Dismiss-all button for active notifications
                            item {
                                // The button is inside the non-empty branch, so it appears only
                                // when there is at least one active notification.
                                ChoiceTertiaryDestructiveButton(onClick = { screenModel.dismissAll() }) {
                                    Text("Dismiss all")
                                }
                            }
                        }

                        // This section depends only on the dismissed list, not on whether any
                        // active notifications exist.
                        if (s.dismissedNotifications.isNotEmpty()) {
                            // Expand dismissed section toggle
                            item {
                                // Tapping the divider flips the local flag, and the indicator
                                // redraws from the same flag.
                                ChoiceSectionDivider(
                                    header = { Text("Dismissed") },
                                    modifier = Modifier
                                        .clickable { isDismissedExpanded = !isDismissedExpanded }
                                        .animateItem(),
                                    trailing = {
                                        ExpandingSectionIndicator(isDismissedExpanded)
                                    },
                                )
                            }
                            // While the section is collapsed, the dismissed items are not composed
                            // at all.
                            if (isDismissedExpanded) {
                                // These items pass no key, so the list tracks them by position.
                                items(
                                    s.dismissedNotifications,
                                ) { item ->
                                    NotificationCard(
                                        item = item,
                                        actionHandler = actionHandler,
                                        screenModel = screenModel,
                                        modifier = Modifier.animateItem(),
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }

        // Refresh when this screen leaves the composition
        DisposableEffect(Unit) {
            // With a Unit key, the effect is set up once on entry and disposed once on exit.
            // Refresh therefore runs once per time the screen leaves the composition, not on every
            // recomposition.
            onDispose {
                screenModel.refresh()
            }
        }
    }

    /**
     * Picks between a tappable card and a plain one. Both use the same horizontal padding and the
     * same content.
     */
    @Composable
    private fun NotificationCard(
        item: InboxMessage,
        actionHandler: ActionHandler,
        screenModel: NotificationsScreenModel,
        modifier: Modifier = Modifier,
    ) {
        // The URL is copied into a local so the null check smart-casts it to non-null inside the
        // onClick lambda.
        val clickUrl = item.clickUrl
        // On tap, the action handler gets the URL first, and then the message is marked read.
        if (clickUrl != null) {
            // Make the card clickable if it has a click URL
            ChoiceCard(
                onClick = {
                    actionHandler.invoke(clickUrl)
                    screenModel.markRead(item)
                },
                modifier = modifier.padding(horizontal = ChoiceTheme.spacing.medium),
            ) {
                // The tappable and plain cards share this content, so they differ only in click
                // handling.
                NotificationContent(item = item)
            }
        } else {
            // Non-clickable card (normal display)
            ChoiceCard(modifier = modifier.padding(horizontal = ChoiceTheme.spacing.medium), content = {
                NotificationContent(item = item)
            })
        }
    }

    @Composable
    private fun NotificationContent(item: InboxMessage) {
        // Only Standard messages draw anything. Any other InboxMessage subtype leaves the card
        // empty.
        if (item is InboxMessage.Standard) {
            // A null title or message is shown as empty text rather than skipping the slot.
            ChoiceListItem(headlineContent = {
                Text(item.title.orEmpty())
            }, supportingContent = {
                Text(item.message.orEmpty())
            }, leadingContent = {
                if (!item.isViewed) {
                    // The small tag appears before the bell icon only while the message is
                    // unviewed.
                    ChoiceTagSmall()
                }
                Icon(painter = painterResource(ChoiceIcons.notification), contentDescription = null)
            }, trailingContent = {
                val clickUrl = item.clickUrl
                if (clickUrl != null) {
                    // External links get a different icon than in-app destinations
                    if (clickUrl.startsWith("http")) {
                        // Any URL that starts with "http" gets the link icon, and this includes
                        // one that starts with "https".
                        ChoiceListItemDefaults.TrailingIcon(icon = ChoiceIcons.link)
                    } else {
                        // A URL that does not start with "http" gets a chevron. A message with no
                        // click URL gets no trailing icon.
                        ChoiceListItemDefaults.TrailingIcon(icon = ChoiceIcons.chevronRight)
                    }
                }
            })
        }
    }
}
