/*
 * Renders the room selection part of a property screen as Compose UI. RoomsList walks the room
 * items and builds one RoomCard per item, or shows NoRoomsAvailable with a change-dates button
 * when the list is empty. Each card shows a photo pager with overlaid tags, the room description
 * and features, the occupancy, and either pricing or an error with a follow-up action. It also
 * shows a select button and optional run-of-house text. Card callbacks flow back up to RoomsList,
 * which adds analytics tracking before passing the selection to the caller.
 */
package norvato

import analytics.AnalyticsProvider
import app.action.LocalActionHandler
import app.brand.BrandPlaceHolder
import ui.displaytext.DisplayText
import app.ui.text2.displayText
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import chi.mobile.design.ChoiceCard
import chi.mobile.design.ChoicePrimaryBookingButton
import chi.mobile.design.ChoicePrimarySystemButton as PrimarySystemButton
import androidx.compose.material3.VerticalDivider
import chi.mobile.feature.tellenix.TellenixBannerViewModel
import chi.mobile.feature.tellenix.TellenixConfiguration
import chi.mobile.feature.tellenix.TellenixPage
import chi.mobile.feature.tellenix.TellenixBanner
import chi.mobile.ui.user.LocalUser
import hotel.room.BrandDetails
import hotel.room.RoomItem
import hotel.room.RoomState
import hotel.domain.RoomPreference
import app.model.RoomPhotoGalleryScreen
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import photopager.PhotoPager
import pricing.ui.Pricing
import resources.painterResource
import resources.stringResource
import strings.PropertyStrings
import tags.LocalTagHost
import tags.ProvideLocalTagHost
import tags.Tags
import theme.AppTheme
import tracking.EventSink
import tracking.TrackingEvent

@Composable
fun RoomsList(
    roomItems: List<RoomItem>,
    modifier: Modifier = Modifier,
    onRoomSelected: (index: Int, code: String) -> Unit,
    onModify: () -> Unit,
    onAddRoom: () -> Unit
) {
    // The sink is resolved from Koin on each composition of this function and is used only for the
    // one-shot list event below.
    val eventSink = koinInject<EventSink>()
    val actionHandler = requireNotNull(LocalActionHandler.current)
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(24.dp)) {
        if (roomItems.isNotEmpty()) {
            // This is sent once when the non-empty list enters composition, not on each
            // recomposition.
            LaunchedEffect(Unit) {
                eventSink.handle(event = TrackingEvent.RoomsList)
            }
            // The index passed up is the item's position in roomItems. For example, tapping the
            // third card tracks "RoomType_2" and calls onRoomSelected(2, code), with code replaced
            // by an empty string when the item has none.
            roomItems.forEachIndexed { index, roomItem ->
                RoomCard(
                    roomItem = roomItem,
                    onRoomSelected = {
                        AnalyticsProvider.tracker("Property")?.trackEvent("RoomType_$index")
                        onRoomSelected(
                            index,
                            roomItem.code ?: ""
                        )
                    },
                    onModify = onModify,
                    onAddRoom = onAddRoom,
                )
            }
        } else {
            // The modify-dates button in the empty state reuses onModify, so changing dates and
            // modifying the search go through the same caller callback.
            NoRoomsAvailable(modifier = Modifier.fillMaxWidth().padding(vertical = 36.dp), onModifyDates = onModify)
        }
        // The tellenix banner appears only when the user is signed in and at least one room is
        // listed.
        if (LocalUser.current.isSignedIn) {
            if (roomItems.isNotEmpty()) {
                // The banner's view model is built by Koin with a configuration naming the
                // property page, so the banner content is tied to this screen.
                TellenixBanner(
                    viewModel = koinInject<TellenixBannerViewModel>(
                        parameters = { parametersOf(TellenixConfiguration(pageName = TellenixPage.PROP)) }
                    ),
                    // Banner events are not handled on this screen.
                    onEvent = { }
                )
            }
        }
    }
}

/**
 * Shows a fixed title from the property strings above the caller's narrative text, with tighter
 * spacing between the two lines than between card sections.
 */
@Composable
fun RunOfHouse(narrativeDescription: String) {
    Column(modifier = Modifier.padding(vertical = 8.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        displayText(
            DisplayText.resource(PropertyStrings.runOfHouseTitle),
            style = AppTheme.typography.labelMedium
        )
        displayText(
            DisplayText.of(narrativeDescription),
            style = AppTheme.typography.bodySmall
        )
    }
}

/**
 * Passes the brand, product and country codes to BrandPlaceHolder; RoomCard uses it as the image
 * placeholder inside its photo pager.
 */
@Composable
fun placeHolder(brandDetails: BrandDetails) {
    BrandPlaceHolder(
        brandCode = brandDetails.brandCode,
        productCode = brandDetails.productCode,
        countryCode = brandDetails.countryCode
    )
}

/**
 * Shows a centred title, a message and a booking-style button, and the button only forwards the
 * tap to onModifyDates.
 */
@Composable
fun NoRoomsAvailable(modifier: Modifier = Modifier, onModifyDates: () -> Unit) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        displayText(
            stringResource(PropertyStrings.noRoomsTitle),
            style = AppTheme.typography.titleMedium,
        )
        displayText(
            stringResource(PropertyStrings.noRoomsMessage),
            style = AppTheme.typography.bodyMedium,
        )
        ChoicePrimaryBookingButton(
            onClick = { onModifyDates() }
        ) {
            displayText(stringResource(PropertyStrings.modifyDates))
        }
    }
}

/**
 * The three callbacks are chosen by room state: onRoomSelected is shared by the select button and
 * the rate-unavailable action, while onAddRoom and onModify are reached only through the action
 * label. Missing room or price details render as empty text instead of failing.
 */
@Composable
fun RoomCard(
    roomItem: RoomItem,
    onRoomSelected: () -> Unit,
    onModify: () -> Unit,
    onAddRoom: () -> Unit
) {
    val roomDetails = roomItem.roomDetails
    val priceDetails = roomItem.priceDetails
    // requireNotNull throws if no action handler is provided in the composition, so a card cannot
    // be shown outside a screen that supplies one.
    val actionHandler = requireNotNull(LocalActionHandler.current)
    ChoiceCard(
        modifier = Modifier.fillMaxWidth()
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            // The photo area's height is derived from its width: a 360dp wide card gets a 240dp
            // tall pager.
            Box(modifier = Modifier.aspectRatio(1.5f)) {
                PhotoPager(
                    images = roomDetails?.images.orEmpty(),
                    placeholder = { placeHolder(roomItem.brandDetails) },
                    onClick = { actionHandler.handleOpenAppScreen(RoomPhotoGalleryScreen(roomItem.code ?: "", roomItem.hotelId ?: "")) },
                    modifier = Modifier.fillMaxSize()
                )
                // A tag host is provided for this block alone, and the room's tags are pushed into
                // it on every composition before sortedTags is read.
                ProvideLocalTagHost {
                    val tagHost = requireNotNull(LocalTagHost.current)
                    tagHost.updateTags(roomItem.tags)
                    if (tagHost.sortedTags.isNotEmpty()) {
                        // At most two tags are laid over the photos.
                        Tags(
                            tagHost.sortedTags.take(2),
                            modifier = Modifier.align(Alignment.TopEnd).padding(16.dp)
                        )
                    }
                }
            }
            Column(
                modifier = Modifier.padding(start = 8.dp, top = 16.dp, end = 8.dp, bottom = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    displayText(
                        roomDetails?.roomDescription ?: DisplayText.none(),
                        style = AppTheme.typography.titleSmall,
                    )
                    // Each feature is a pair: the first element is a painter resource for the icon
                    // and the second is the text shown next to it.
                    val features = roomDetails?.roomFeatures
                    if (!features.isNullOrEmpty()) {
                        Row(
                            modifier = Modifier.padding(top = 4.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            for (feature in features) {
                                Icon(
                                    painter = painterResource(feature.first),
                                    contentDescription = null,
                                    tint = AppTheme.colors.neutral.subtle
                                )
                                displayText(
                                    feature.second,
                                    color = AppTheme.colors.neutral.subtle,
                                    style = AppTheme.typography.bodyMedium
                                )
                                // A divider follows each feature that does not equal the last
                                // entry. For example, three distinct features give icon-text,
                                // divider, icon-text, divider, icon-text.
                                if (features.size > 1 && features.last() != feature) {
                                    VerticalDivider(
                                        modifier = Modifier.height(20.dp),
                                        color = AppTheme.colors.neutral.subtle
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
                    displayText(
                        roomItem.occupancy,
                        color = AppTheme.colors.neutral.subtle,
                        style = AppTheme.typography.bodyMedium
                    )
                    // Only AVAILABLE shows pricing, and nothing appears on the right when its
                    // price model is null. Every other state shows the error and action labels
                    // instead.
                    when (roomItem.state) {
                        RoomState.AVAILABLE -> priceDetails?.priceModel?.let {
                            Pricing(it)
                        }

                        else -> {
                            // The state is copied into a local value so the click lambda below
                            // branches on the state read during composition.
                            val state = roomItem.state
                            Column(horizontalAlignment = Alignment.End) {
                                // The error label sits above the action label, and both are
                                // right-aligned against the occupancy text on the left.
                                displayText(
                                    priceDetails?.errorLabel ?: DisplayText.none(),
                                    modifier = Modifier.align(Alignment.End),
                                    color = AppTheme.colors.error.main,
                                    style = AppTheme.typography.labelSmall
                                )
                                displayText(
                                    priceDetails?.actionLabel ?: DisplayText.none(),
                                    modifier = Modifier.align(Alignment.End).clickable {
                                        // The action offered depends on why the room cannot be booked.
                                        when (state) {
                                            RoomState.RATE_UNAVAILABLE -> onRoomSelected()
                                            RoomState.OCCUPANCY_EXCEEDED_ADD -> onAddRoom()
                                            RoomState.NOT_ENOUGH_POINTS -> onModify()
                                            else -> Unit
                                        }
                                    },
                                    color = AppTheme.colors.link.main,
                                    textDecoration = TextDecoration.Underline,
                                    style = AppTheme.typography.labelLarge
                                )
                            }
                        }
                    }
                }
                // The button is enabled only for AVAILABLE rooms. In every other state, the action
                // label above is the only tappable way forward.
                PrimarySystemButton(
                    onClick = { onRoomSelected() },
                    modifier = Modifier.padding(top = 12.dp),
                    enabled = roomItem.state == RoomState.AVAILABLE
                ) {
                    displayText(stringResource(PropertyStrings.selectRoom))
                }
                // The property is copied into a local value so the null-or-empty check lets the
                // compiler smart cast it to a non-null String for RunOfHouse.
                val narrativeDescription = roomItem.narrativeDescription
                // Run-of-house text appears only for run-of-house inventory that also has a
                // non-empty narrative, so either condition failing hides the whole section.
                if (roomItem.inventoryType == RoomPreference.RUN_OF_HOUSE && !narrativeDescription.isNullOrEmpty()) {
                    RunOfHouse(narrativeDescription)
                }
            }
        }
    }
}
