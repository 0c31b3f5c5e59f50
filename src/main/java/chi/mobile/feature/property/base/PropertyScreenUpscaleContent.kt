package chi.mobile.feature.property.base

import analytics.AnalyticsProvider
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.dp
import actions.Action
import app.action.LocalActionHandler
import app.analytics.TrackAnalyticsPageView
import app.brand.BrandPlaceHolder
import app.design.modifier.isVisible
import app.feature.feedback.MessageIcon
import app.model.LocationFix
import app.model.PropertyDetails
import app.model.PropertyPhotoGalleryScreen
import app.model.Room2
import app.model.SearchScreen
import cafe.adriel.voyager.navigator.LocalNavigator
import chi.mobile.design.ChoiceIconButton
import chi.mobile.feature.favorites.ui.FavoriteIndicator
import chi.mobile.feature.property.screen.PropertyReviewsScreen
import environment.LocalEnvironment
import favorites.FavoriteStore
import hotel.property.PropertyScreenState
import landevo.LowestLandeVoScreenModel
import landevo.RoomsListState
import norvato.norvaToSection
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import property.amenities.PropertyAmenitiesSection
import property.gallery2.propertyPhotosSection
import property.reviews.ui.PropertyReviews
import propertydetails.DetailsSection
import propertyheader.PropertyHeaderSection
import ui.displaytext.DisplayText
import zj.PropertyMap

/**
 * The property screen of an upscale hotel: the sections of the standard content in their upscale
 * style (the header over the photos, the photos and amenities highlighted), with the icon buttons
 * from PropertyScreenUpscaleContentLambdas.
 */
@Composable
fun AlternatePropertyDetails(
    landeVoModel: LowestLandeVoScreenModel,
    state: PropertyScreenState.Complete,
    scrollState: ScrollState,
    onRoomsOffsetChanged: (yPosition: Float) -> Unit,
    onRoomsVisibilityChanged: (isVisible: Boolean) -> Unit,
    onMessage: (message: DisplayText, icon: MessageIcon) -> Unit,
    onRefresh: () -> Unit,
    onRoomsLoaded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val actionHandler = requireNotNull(LocalActionHandler.current)
    val flow = requireNotNull(LocalNavigator.current)
    val flowSettings = requireNotNull(LocalEnvironment.current)

    var trackingData by remember { mutableStateOf(emptyMap<String, Any>()) }
    if (trackingData.isNotEmpty()) {
        TrackAnalyticsPageView("Property", "Hotel Info - Home", trackingData)
    }
    LaunchedEffect(landeVoModel) {
        landeVoModel.analyticsData.collect { trackingData = it }
    }

    Column(
        modifier = modifier
            .padding(bottom = 16.dp)
            .fillMaxWidth()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        PropertyHeaderSection(
            propertyInfo = state.propertyInfo,
            onAddressClicked = {
                AnalyticsProvider.tracker("Property")?.track("HoteladdressLnk")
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

        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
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
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ChoiceIconButton(
                    onClick = {
                        AnalyticsProvider.tracker("Property")?.track("HotelAddressBtn")
                        actionHandler.invoke(directionsUri(state.propertyInfo))
                    },
                    content = PropertyScreenUpscaleContentLambdas.firstIconLambda,
                )
                ChoiceIconButton(
                    onClick = {
                        AnalyticsProvider.tracker("Property")?.track("CallhotelBtn")
                        actionHandler.invoke("tel:${state.propertyInfo.phone}")
                    },
                    content = PropertyScreenUpscaleContentLambdas.secondIconLambda,
                )
                FavoriteIndicator(
                    favoriteStore = koinInject<FavoriteStore>(parameters = { parametersOf(state.propertyInfo.hotelId) }),
                    content = PropertyScreenUpscaleContentLambdas.selectableLambda,
                    onLoading = { onRefresh() },
                    onShowSnackbar = { message, icon -> onMessage(message, icon) },
                    onSignIn = { actionHandler.dispatch(Action.OpenAppScreen(LocationFix)) },
                )
            }
        }

        if (state.photoSectionItems.isNotEmpty()) {
            propertyPhotosSection(
                photoSectionItems = state.photoSectionItems,
                modifier = Modifier.padding(bottom = 8.dp),
                onGalleryItemClicked = {
                    AnalyticsProvider.tracker("Property")?.track("PhotosBtn")
                    actionHandler.handleOpenAppScreen(
                        PropertyPhotoGalleryScreen(hotelId = state.propertyInfo.hotelId, preselectedCategory = it),
                    )
                },
                onAllPhotosClicked = {
                    actionHandler.handleOpenAppScreen(PropertyPhotoGalleryScreen(hotelId = state.propertyInfo.hotelId))
                },
                upscale = true,
            )
        }

        DetailsSection(
            detailsShortcuts = state.detailsShortcuts,
            subtitle = state.propertyInfo.summaryContentHighlights,
        )

        PropertyAmenitiesSection(
            amenityGroups = state.amenityGroups,
            modifier = Modifier
                .padding(top = 8.dp)
                .fillMaxWidth(),
            onClick = {
                AnalyticsProvider.tracker("Property")?.track("ViewAllAmenitiesBtn")
                actionHandler.handleOpenAppScreen(
                    PropertyDetails(
                        hotelId = state.propertyInfo.hotelId,
                        targetSection = PropertyDetails.TargetSection.Amenities,
                    ),
                )
            },
            highlighted = true,
        )

        PropertyMap(state, flow)

        norvaToSection(
            screenModel = landeVoModel,
            canAddRoom = false,
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 16.dp)
                .onGloballyPositioned { onRoomsOffsetChanged(it.positionInRoot().y) }
                .isVisible { onRoomsVisibilityChanged(it) },
            onRoomSelected = { index, room ->
                AnalyticsProvider.tracker("Property")?.track("RoomType_$index")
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

    LaunchedEffect(Unit) {
        landeVoModel.events.collect { event ->
            when (event) {
                RoomsListState.RoomsListLoaded -> onRoomsLoaded()
            }
        }
    }
}
