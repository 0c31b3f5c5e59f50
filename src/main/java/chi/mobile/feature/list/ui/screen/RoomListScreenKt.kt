/*
 * Composables for a room-selection screen. Two handlers connect RoomListScreenModel to analytics
 * and to dialogs, and the others draw header labels, room cards and an empty state.
 * AnalyticsHandler sends two view events and passes each non-empty analytics payload from the
 * model to the tracker. EventHandler turns the model's DialogAction events into an alert dialog,
 * kept in local state, or into a call to the dismiss callback. RoomList draws one RoomCard per
 * room and turns a card's Select tap into that room's code.
 */
package chi.mobile.feature.list.ui.screen

import analytics.AnalyticsTracker
import analytics.AnalyticsEvent
import analytics.EventHandler as AnalyticsEventHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.brand.BrandPlaceHolder
import app.image.ChoiceImage
import app.ui.text2.HtmlText
import vu.resolve
import app.roomlist.DialogAction
import app.roomlist.RoomCard
import app.ui.text2.Text as ChoiceText
import chi.mobile.design.ChoiceAlertContent
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoiceDialogOverlay
import chi.mobile.design.ChoiceDialogState
import chi.mobile.design.ChoiceHorizontalDivider as ChoiceDivider
import chi.mobile.design.ChoicePrimaryButton
import chi.mobile.design.ChoiceTertiaryButton
import chi.mobile.design.ChoiceLabel
import chi.mobile.design.ThemeTokens
import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import photopager.PhotoPager
import pricing.ui.Pricing
import resources.MR
import tags.LocalTagHost
import tags.Tags
import tags.ProvideLocalTagHost
import ia.ChoiceTheme
import tracking.EventSink
import tracking.TrackingEvent
import ui.displaytext.DisplayText

@Composable
internal fun AnalyticsHandler(
    roomListScreenModel: RoomListScreenModel,
    analyticsTracker: AnalyticsTracker
) {
    // The analytics collection is launched into this composition-bound scope rather than the
    // effect's own coroutine, so it keeps running until this composable leaves composition, not
    // until analyticsTracker changes.
    val coroutineScope = rememberCoroutineScope()
    val eventHandler = koinInject<AnalyticsEventHandler>()
    val eventSink = koinInject<EventSink>()
    // Keyed on the injected handler, so the view event is sent when the composable enters
    // composition and again only if a different handler instance is injected; recomposition alone
    // does not resend it.
    LaunchedEffect(eventHandler) {
        eventHandler.onEvent(AnalyticsEvent.MultiRoomAddRoomListViewedEvent)
    }
    // Same rule as the event above: keyed on the injected sink, so AddRoomList is sent once per
    // entry into composition or per new sink instance.
    LaunchedEffect(eventSink) {
        eventSink.handle(TrackingEvent.AddRoomList)
    }
    LaunchedEffect(analyticsTracker) {
        coroutineScope.launch {
            // For each non-empty payload, the properties are set first and the fixed "Add a Room"
            // event is tracked second, so each such emission yields exactly one tracked event.
            roomListScreenModel.analytics.collect { analyticData ->
                // Empty analytics payloads are ignored
                analyticData.takeIf { it.isNotEmpty() }?.let {
                    analyticsTracker.setProperties(it)
                    analyticsTracker.trackEvent("Add a Room")
                }
            }
        }
    }
}

@Composable
internal fun EventHandler(
    roomListScreenModel: RoomListScreenModel,
    onDismiss: () -> Unit,
) {
    // Null means no dialog is shown. The state is remembered, so it survives recomposition but is
    // lost when EventHandler leaves composition.
    var dialogContent: ChoiceDialogState? by remember { mutableStateOf(null) }

    // The overlay is drawn whenever the state is non-null, and a dismiss request from the user
    // sets the state back to null.
    dialogContent?.let { content ->
        ChoiceDialogOverlay {
            ChoiceAlertContent(
                state = content,
                onDismissRequest = { dialogContent = null }
            )
        }
    }

    // Keyed on Unit, so collection starts once per entry into composition and is not restarted on
    // recomposition.
    LaunchedEffect(Unit) {
        roomListScreenModel.events.collect { event ->
            when (event) {
                is DialogAction.Back -> onDismiss()
                is DialogAction.ShowDialog -> {
                    // A new ShowDialog replaces any dialog already shown. Tapping the confirm
                    // button only runs the event's action and does not clear the state itself; the
                    // dialog closes on a HideDialog event or a dismiss request.
                    dialogContent = ChoiceDialogState(
                        message = {
                            ChoiceText(
                                text = event.message,
                            )
                        },
                        title = { ChoiceText(text = event.title) },
                        confirmButton = {
                            ChoiceTertiaryButton(onClick = { event.confirmButtonState.action() }) {
                                // The button label is resolved first and then rendered as HTML, so
                                // markup in the resolved text is honoured.
                                HtmlText(
                                    html = resolve(event.confirmButtonState.text)
                                )
                            }
                        }
                    )
                }
                is DialogAction.HideDialog -> dialogContent = null
            }
        }
    }
}

/**
 * Draws one room as a card: a 3:2 photo pager with up to two tags over it, then the title, a
 * feature row, occupancy with optional pricing, and a Select button that calls onRoomSelected with
 * no arguments.
 */
@Composable
internal fun RoomCard(
    roomCard: RoomCard,
    brandCode: String,
    imageDomain: String?,
    brandCdnDomain: String?,
    onRoomSelected: () -> Unit,
) {
    ChoiceCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The pager and the tag overlay share this Box, so the tags are drawn on top of the
            // photos.
            Box(
                modifier = Modifier
                    .aspectRatio(3f / 2f)
            ) {
                // The placeholder is passed the brand code, image domain and CDN domain as given,
                // and it fills in for images the pager has no photo for.
                PhotoPager(
                    images = roomCard.images,
                    placeholder = {
                        BrandPlaceHolder(
                            brandCode = brandCode,
                            productCode = imageDomain,
                            countryCode = brandCdnDomain,
                        )
                    },
                    modifier = Modifier.fillMaxSize()
                )
                // The tag host is read right after it is provided, so requireNotNull throws only
                // if ProvideLocalTagHost does not supply one.
                ProvideLocalTagHost {
                    val tagState = requireNotNull(LocalTagHost.current)
                    // Converting to a set drops duplicate tags before they reach the host. This
                    // runs on every recomposition of the card.
                    tagState.updateTags(roomCard.tags.toSet())
                    // At most two tags are shown over the photos
                    if (tagState.sortedTags.isNotEmpty()) {
                        Tags(
                            tags = tagState.sortedTags.take(2),
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(16.dp)
                        )
                    }
                }
            }
            Column(
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                        top = 16.dp,
                        end = 8.dp,
                        bottom = 8.dp
                    ),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    ChoiceText(
                        text = roomCard.title,
                        style = ChoiceTheme.typography.titleMedium,
                    )
                    if (roomCard.features.isNotEmpty()) {
                        Row(
                            modifier = Modifier.padding(top = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {

                            // Each feature is a pair: first is the icon image and second is its
                            // text, and the icon is tinted to the same colour as the text.
                            roomCard.features.forEach { feature ->
                                ChoiceImage(
                                    image = feature.first,
                                    contentDescription = null,
                                    colorFilter = ColorFilter.tint(
                                        color = ChoiceTheme.colors.surface.onSurface
                                    )
                                )
                                ChoiceText(
                                    text = feature.second,
                                    style = ChoiceTheme.typography.bodyMedium,
                                    color = ChoiceTheme.colors.surface.onSurface,
                                )
                                // The divider check compares values, not positions. For features
                                // [A, B, A], the first A equals last(), so it gets no divider, and
                                // the row reads "A B | A".
                                if (roomCard.features.size > 1 && roomCard.features.last() != feature) {
                                    ChoiceDivider(
                                        modifier = Modifier
                                            .height(20.dp),
                                        color = ChoiceTheme.colors.surface.onSurface
                                    )
                                }
                            }
                        }
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    ChoiceText(
                        text = roomCard.occupancy,
                        style = ChoiceTheme.typography.bodyMedium,
                        color = ChoiceTheme.colors.surface.onSurface,
                    )
                    // With no pricing model, only occupancy is shown, left-aligned. With one,
                    // SpaceBetween pushes the pricing to the end of the row.
                    roomCard.pricingModel
                        ?.let { pricingModel ->
                            Pricing(
                                model = pricingModel
                            )
                        }
                }
                // The callback comes from RoomList with the room's code already bound, so the card
                // itself never sees that code.
                ChoicePrimaryButton(
                    modifier = Modifier
                        .padding(top = 12.dp),
                    onClick = { onRoomSelected() }
                ) {
                    Text(text = "Select")
                }

            }
        }
    }
}

/**
 * Draws one row per label, placed top to bottom, and adds an info icon after each interactive
 * label.
 */
@Composable
internal fun Header(
    labels: List<Label>,
    onMoreInfoClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
       // Each Label becomes one row, where values holds the text first and the count
       // second.
       labels.forEach { count ->
           Row(
               modifier = Modifier
                   .fillMaxWidth(),
               horizontalArrangement = Arrangement.spacedBy(4.dp),
               verticalAlignment = Alignment.CenterVertically,
           ) {
               // Each label is kept to one line and cut off with an ellipsis, so long text does
               // not wrap the row.
               ChoiceLabel(
                   label = count.label.first,
                   value = count.label.second,
                   maxLines = 1,
                   overflow = TextOverflow.Ellipsis
               )
               // Every interactive label calls the same onMoreInfoClick, so the callback cannot
               // tell which label's icon was tapped.
               if (count.interactive) {
                   Icon(
                       painter = painterResource(ThemeTokens.infoIcon),
                       contentDescription = stringResource(MR.strings.more_info),
                       modifier = Modifier.clickable(onClick = { onMoreInfoClick() })
                   )
               }
           }
       }
    }
}

/**
 * An empty or omitted room list draws an empty column, because this composable does not switch to
 * NoRoomsAvailable on its own. Each card's tap is passed on as onRoomSelected(room.code).
 */
@Composable
internal fun RoomList(
    rooms: List<RoomCard> = emptyList(),
    modifier: Modifier = Modifier,
    onRoomSelected: (String) -> Unit,
    brandCode: String,
    imageDomain: String?,
    brandCdnDomain: String?,
) {
    // A plain Column composes every card at once, spaced 12dp apart, with nothing lazy or
    // recycled.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) { rooms.forEach { room ->
        RoomCard(
            room,
            brandCode = brandCode,
            imageDomain = imageDomain,
            brandCdnDomain = brandCdnDomain,
            onRoomSelected = { onRoomSelected(room.code) })
        }
    }
}

/**
 * Empty state: a title and a centred message from string resources, padded and centred across the
 * full width.
 */
@Composable
internal fun NoRoomsAvailable() {
    Column(
        modifier = Modifier
            .padding(vertical = 40.dp, horizontal = 16.dp)
            .fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ChoiceText(
            text = DisplayText.fromResource(MR.strings.no_rooms_available),
            style = ChoiceTheme.typography.labelLarge,
        )
        ChoiceText(
            text = DisplayText.fromResource(MR.strings.no_rooms_available_message),
            style = ChoiceTheme.typography.bodyMedium,
            textAlign = TextAlign.Center
        )
    }
}
