/*
 * Renders the current-stays tab as a list of cards, each with a static map and brand pin at the
 * hotel's coordinates, the hotel name, and the stay's labels and buttons. CurrentStayTabContent
 * hands the stays to BaseStayTabContent and supplies CurrentStayCard to draw each item. Actions
 * from each card flow back through the one resolveAction callback. The tab is keyed on the stay
 * list and maxVisibleItems, so a change to either rebuilds the subtree, including the screen-view
 * effect.
 */
package chi.mobile.feature.stays.ui.main.tabs

import analytics3.AnalyticsScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import app.stay.booking.StayAction
import app.stay.booking.StayState
import app.brand.BrandConfigs
import app.brand.BrandMapPin
import chi.mobile.design.ChoiceCard
import chi.mobile.ui.map.StaticMap
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.rememberMarkerState
import app.maps.model2.CameraPosition2
import app.maps.model2.LatLng2
import com.google.android.gms.maps.model.LatLng
import resources.plainStringResource
import stay.ui.base.StayCardContent
import app.ui.text2.Text
import ia.ChoiceTheme

@Composable
fun CurrentStayTabContent(
    currentStays: List<StayState.CurrentStay>,
    maxVisibleItems: Int,
    isNuxUser: Boolean,
    resolveAction: (StayAction) -> Unit,
) = AnalyticsScope { analytics ->
    key(currentStays, maxVisibleItems) {
        BaseStayTabContent(
            stays = currentStays,
            isRefreshing = isNuxUser,
            modifier = Modifier.fillMaxSize(),
            resolveAction = { resolveAction(it) },
        ) { stay ->
            CurrentStayCard(
                currentStay = stay as StayState.CurrentStay,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = ChoiceTheme.spacing.large),
                onAction = { resolveAction(it) },
            )
        }

        // Unit makes this run once each time it enters composition; because it sits inside key, a
        // new stay list or limit restarts it and logs the screen again.
        LaunchedEffect(Unit) {
            analytics.trackScreen("Current Stays")
        }
    }
}

@Composable
private fun CurrentStayCard(
    currentStay: StayState.CurrentStay,
    modifier: Modifier = Modifier,
    onAction: (StayAction) -> Unit,
) {
    ChoiceCard(
        modifier = modifier,
    ) {
        Column {
            // The box is 2.75 times as wide as it is tall, e.g. a 330dp-wide card gets a
            // 120dp-high map.
            Box(
                modifier = Modifier.aspectRatio(2.75f),
            ) {
                StaticMap(
                    modifier = Modifier.fillMaxWidth(),
                    cameraPosition = CameraPosition2(
                        target = LatLng2(currentStay.hotelLatitude, currentStay.hotelLongitude),
                        zoom = 15f,
                    ),
                ) {
                    val currentStayBrandData = currentStay.brandDetails
                    // A null brand code is passed as an empty string, and the same three codes go
                    // to BrandMapPin below, so the pin and its title come from the same brand
                    // inputs.
                    val brandConfig = BrandConfigs.getConfig(
                        brandCode = currentStayBrandData.brandCode.orEmpty(),
                        productCode = currentStayBrandData.productCode,
                        countryCode = currentStayBrandData.countryCode,
                    )
                    // Keyed on hotelCode, so a different hotel gets fresh marker state; the
                    // position is only used when the state is first created for that key.
                    val mapState = rememberMarkerState(
                        key = currentStay.hotelCode,
                        position = LatLng(
                            currentStay.hotelLatitude,
                            currentStay.hotelLongitude,
                        ),
                    )
                    // Null when the brand config has no content description, leaving the marker
                    // without a title.
                    val mapPinLoyaltyLevelText = brandConfig.contentDescription?.plainStringResource()

                    MarkerComposable(
                        state = mapState,
                        title = mapPinLoyaltyLevelText,
                        content = {
                            BrandMapPin(
                                brandCode = currentStayBrandData.brandCode.orEmpty(),
                                productCode = currentStayBrandData.productCode,
                                countryCode = currentStayBrandData.countryCode,
                            )
                        }
                    )
                }
            }
            Column(
                verticalArrangement = Arrangement.spacedBy(ChoiceTheme.spacing.medium),
                modifier = Modifier
                    .padding(ChoiceTheme.spacing.large)
            ) {
                Text(
                    text = currentStay.hotelName,
                    style = ChoiceTheme.typography.title,
                )
                // Card actions are forwarded unchanged to onAction, which the tab wires to
                // resolveAction.
                StayCardContent(
                    labels = currentStay.stayLabels,
                    buttons = currentStay.stayButtons,
                    resolveAction = { onAction(it) },
                )
            }
        }
    }

}
