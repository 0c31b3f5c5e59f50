/*
 * Renders the complete-state property screen as one vertically scrolling column: header, a rating
 * and quick-action row, optional photos, details, amenities, map and the rooms list. Taps go
 * through the local action handler or navigator, and most first send a "Property" analytics event.
 * Two screen-model flows are collected. Analytics data gates the page-view report, and room-list
 * events are forwarded to the caller. The caller owns the scroll state and receives the rooms
 * section's root y position and visibility, so it can scroll to that section or react to it.
 */
package chi.mobile.feature.property.base

import analytics.AnalyticsProvider
import app.model.LocationFix
import app.model.PropertyDetails
import app.model.PropertyPhotoGalleryScreen
import app.model.Room2
import app.model.SearchScreen
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import app.action.LocalActionHandler
import app.analytics.TrackAnalyticsPageView
import chi.mobile.design.ChoiceIconButton
import chi.mobile.feature.favorites.ui.FavoriteIndicator
import chi.mobile.feature.property.screen.PropertyReviewsScreen
import app.feature.feedback.MessageIcon
import property.reviews.ui.PropertyReviews
import cafe.adriel.voyager.navigator.LocalNavigator
import favorites.FavoriteStore
import landevo.LowestLandeVoScreenModel
import landevo.RoomsListState
import app.design.modifier.isVisible
import norvato.norvaToSection
import kotlinx.coroutines.launch
import actions.Action
import app.brand.BrandPlaceHolder
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import property.amenities.PropertyAmenitiesSection
import environment.LocalEnvironment
import hotel.property.PropertyScreenState
import propertydetails.DetailsSection
import ui.displaytext.DisplayText
import property.gallery2.propertyPhotosSection
import propertyheader.PropertyHeaderSection
import zj.PropertyMap

/**
 * Needs an action handler, a navigator and an environment provided through composition locals.
 * Scrolling is driven by the caller's scrollState, and every user-facing side effect goes out
 * through the action handler, the navigator or the callbacks.
 */
@Composable
public fun StandardPropertyScreenContent(
    screenModel: LowestLandeVoScreenModel,
    state: PropertyScreenState.Complete,
    modifier: Modifier = Modifier,
    scrollState: ScrollState,
    onScrollTo: (yPosition: Float) -> Unit,
    onRoomsSectionVisibilityChanged: (isVisible: Boolean) -> Unit,
    onShowLoading: () -> Unit,
    onShowSnackbar: (message: DisplayText, success: MessageIcon) -> Unit,
    onRoomsListLoaded: () -> Unit,
) {
    // requireNotNull throws IllegalArgumentException during composition if any of these three
    // locals has no provider, so the screen cannot render outside a host that supplies them.
    val actionHandler = requireNotNull(LocalActionHandler.current)
    val flow = requireNotNull(LocalNavigator.current)
    val flowSettings = requireNotNull(LocalEnvironment.current)

    val scope = rememberCoroutineScope()
    // Starts empty and survives recomposition through remember. Assigning a new map triggers
    // recomposition, which brings the page-view call below into the composition.
    var trackingData by remember { mutableStateOf(emptyMap<String, Any>()) }

    // The screen view is only reported once the tracking data has arrived
    if (trackingData.isNotEmpty()) {
        TrackAnalyticsPageView("Property", "Hotel Info - Home", trackingData)
    }

    // The collection runs in this effect's own scope, so it stops when the screenModel key
    // changes and a new collector starts for the new model.
    LaunchedEffect(screenModel) {
        launch {
            screenModel.analyticsData.collect {
                // Each emission replaces the whole map. If the model later emits an empty map, the
                // page-view call leaves the composition again.
                trackingData = it
            }
        }
    }

    // The padding is applied before verticalScroll, so the 16dp bottom space sits outside the
    // scrolling content rather than scrolling with it. Children are spaced 8dp apart.
    Column(
        modifier =
            modifier
                .padding(bottom = 16.dp)
                .fillMaxWidth()
                .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A tap on the address records "HoteladdressLnk" and then hands the location URI built
        // from propertyInfo to the action handler. The brand placeholder receives a null country
        // when the address is null.
        PropertyHeaderSection(
            propertyInfo = state.propertyInfo,
            tags = state.tags,
            onAddressClicked = {
                AnalyticsProvider.tracker("Property")
                    ?.track("HoteladdressLnk")
                actionHandler.invoke(locationUri(state.propertyInfo))
            },
            brandPlaceholder = {
                BrandPlaceHolder(
                    brandCode = state.propertyInfo.brandCode,
                    productCode = state.propertyInfo.productCode,
                    countryCode = state.propertyInfo.address?.country,
                    modifier = Modifier.fillMaxWidth(),
                )
            },
        )

        // SpaceBetween pushes the reviews to the left edge and the action buttons to the right.
        // When there is no rating, the button row is the only child and sits at the start.
        Row(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Reviews appear only when a rating is present. The URL is the environment base URL
            // plus a fixed path and the hotel id; for example, hotelId 123 gives baseUrl +
            // "/mobile-apps/reviews/123", which is pushed as a new screen on the navigator.
            state.propertyInfo.hotelRating?.let { rating ->
                PropertyReviews(
                    rating = rating,
                    onReviewsClicked = {
                        flow.push(
                            PropertyReviewsScreen(flowSettings.baseUrl + "/mobile-apps/reviews/${state.propertyInfo.hotelId}"),
                        )
                    },
                    forceMobileReviewsFlow = false,
                )
            }
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The directions button uses a different URI builder and event name from the
                // header's address link, although both resolve through the same action handler.
                ChoiceIconButton(
                    onClick = {
                        AnalyticsProvider.tracker("Property")
                            ?.track("HotelAddressBtn")
                        actionHandler.invoke(directionsUri(state.propertyInfo))
                    },
                ) {
                    Icon(imageVector = Icons.Filled.LocationOn, contentDescription = null)
                }
                // The phone value is placed into a tel URI as it stands; for example, phone
                // "5551234" becomes "tel:5551234".
                ChoiceIconButton(
                    onClick = {
                        AnalyticsProvider.tracker("Property")
                            ?.track("CallhotelBtn")
                        actionHandler.invoke("tel:${state.propertyInfo.phone}")
                    },
                ) {
                    Icon(imageVector = Icons.Filled.Phone, contentDescription = null)
                }
                // The store is resolved from Koin with the hotel id as a definition parameter, so
                // the favourite state is tied to this property.
                val favoriteStore =
                    koinInject<FavoriteStore>(parameters = { parametersOf(state.propertyInfo.hotelId) })
                // FavoriteIndicator supplies the current flag, colours and click handler. The
                // content shows a filled heart when the property is a favourite and an outlined
                // heart otherwise. Loading and snackbar requests are passed up to the caller.
                FavoriteIndicator(
                    favoriteStore = favoriteStore,
                    content = { isFavorite, colors, onClick ->
                        ChoiceIconButton(onClick = onClick, colors = colors) {
                            Icon(
                                imageVector = if (isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                                contentDescription = null,
                            )
                        }
                    },
                    onLoading = { onShowLoading() },
                    onShowSnackbar = { message, success -> onShowSnackbar(message, success) },
                    onSignIn = {
                        actionHandler.dispatch(Action.OpenAppScreen(LocationFix))
                    },
                )
            }
        }

        // The photo section is left out entirely when there are no items.
        if (state.photoSectionItems.isNotEmpty()) {
            // A tap on a gallery item opens the gallery with the tapped category preselected,
            // while "all photos" opens it with no preselection. Only the item tap is tracked.
            propertyPhotosSection(
                photoSectionItems = state.photoSectionItems,
                modifier = Modifier.padding(bottom = 8.dp),
                onGalleryItemClicked = {
                    AnalyticsProvider.tracker("Property")
                        ?.track("PhotosBtn")
                    actionHandler.handleOpenAppScreen(
                            PropertyPhotoGalleryScreen(
                                hotelId = state.propertyInfo.hotelId,
                                preselectedCategory = it,
                            ),
                    )
                },
                onAllPhotosClicked = {
                    actionHandler.handleOpenAppScreen(
                            PropertyPhotoGalleryScreen(
                                hotelId = state.propertyInfo.hotelId,
                            ),
                    )
                },
                upscale = false,
            )
        }

        // This section receives only the shortcuts and the summary highlights, not the whole
        // state.
        DetailsSection(
            detailsShortcuts = state.detailsShortcuts,
            subtitle = state.propertyInfo.summaryContentHighlights,
        )

        // Amenities section
        PropertyAmenitiesSection(
            amenityGroups = state.amenityGroups,
            modifier =
                Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
            onClick = {
                AnalyticsProvider.tracker("Property")
                    ?.track("ViewAllAmenitiesBtn")
                actionHandler.handleOpenAppScreen(
                    PropertyDetails(
                        hotelId = state.propertyInfo.hotelId,
                        targetSection = PropertyDetails.TargetSection.Amenities,
                    ),
                )
            },
            highlighted = false,
        )

        // The map receives the whole screen state and the navigator, so it can start its own
        // navigation.
        PropertyMap(state, flow)

        // onGloballyPositioned runs again whenever the section's layout position changes,
        // including while the column scrolls. onScrollTo therefore receives the current root y
        // value repeatedly, not once. Selecting a room records an event named after its index; for
        // example, index 2 gives "RoomType_2".
        norvaToSection(
            screenModel = screenModel,
            canAddRoom = false,
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(top = 16.dp)
                    // Reports where the rooms section sits so the screen can scroll to it
                    .onGloballyPositioned { onScrollTo(it.positionInRoot().y) }
                    .isVisible { onRoomsSectionVisibilityChanged(it) },
            onRoomSelected = { index, room ->
                AnalyticsProvider.tracker("Property")
                    ?.track("RoomType_$index")
                actionHandler.handleOpenAppScreen(Room2(room, state.propertyInfo.hotelId))
            },
            onModify = {
                actionHandler.handleOpenAppScreen(SearchScreen.modifyProperty())
            },
            onSignIn = {
                actionHandler.handleOpenAppScreen(LocationFix)
            },
        )
    }

    // Keyed on Unit, this effect starts once when the screen enters composition and does not
    // restart when screenModel changes. This differs from the analytics collector above. It is
    // cancelled when the screen leaves composition.
    LaunchedEffect(Unit) {
        screenModel.events.collect { event ->
            when (event) {
                // This is the only event handled, and it only signals the caller.
                RoomsListState.RoomsListLoaded -> onRoomsListLoaded()
            }
        }
    }
}
