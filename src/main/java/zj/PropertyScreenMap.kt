/*
 * Shows the property's location on a 200 dp high static map centred at zoom 15, with a brand pin
 * marker, and overlays a button that opens the fullscreen map for the same hotel. All coordinates
 * and codes come from the Complete state's propertyInfo.
 */
package zj

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import analytics.AnalyticsProvider
import app.banner.model.ImageSource
import app.brand.BrandConfigs
import app.brand.BrandMapPin
import app.image.ChoiceImage
import app.maps.model2.CameraPosition2
import app.maps.model2.LatLng2
import app.model.PropertyMap
import screen.dsl.ScreenRegistry
import cafe.adriel.voyager.navigator.Navigator
import chi.mobile.design.ChoiceIconButtonDefaults
import chi.mobile.design.ThemeTokens
import chi.mobile.design.ChoiceIconButton
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerComposable
import chi.mobile.ui.map.StaticMap
import com.google.maps.android.compose.rememberMarkerState
import dev.icerock.moko.resources.compose.stringResource
import hotel.property.PropertyScreenState

@Composable
fun PropertyMap(
    state: PropertyScreenState.Complete,
    navigator: Navigator,
) {
    // Children stack in order, so the button declared after the map is drawn over it.
    Box {
        // Camera and marker use the same coordinates, so the pin sits at the centre. The snippet
        // is resolved from the brand config's content description only when one exists; otherwise
        // the marker has none. Marker state is remembered per hotel id.
        StaticMap(
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            cameraPosition = CameraPosition2(
                target = LatLng2(
                    lat = state.propertyInfo.latitude,
                    lng = state.propertyInfo.longitude,
                ),
                zoom = 15f,
            ),
            content = {
                val snippetResource = BrandConfigs.getConfig(
                    brandCode = state.propertyInfo.brandCode,
                    productCode = state.propertyInfo.productCode,
                    countryCode = state.propertyInfo.address?.country,
                ).contentDescription
                val markerState = rememberMarkerState(
                    key = state.propertyInfo.hotelId,
                    position = LatLng(
                        state.propertyInfo.latitude,
                        state.propertyInfo.longitude,
                    ),
                )
                val snippet = snippetResource?.let { resource ->
                    stringResource(resource)
                }
                MarkerComposable(
                    state = markerState,
                    snippet = snippet,
                ) {
                    // A null address passes a null country code to both the pin and the brand
                    // config.
                    BrandMapPin(
                        brandCode = state.propertyInfo.brandCode,
                        productCode = state.propertyInfo.productCode,
                        countryCode = state.propertyInfo.address?.country,
                    )
                }
            },
        )
        // If no Property tracker exists the event is skipped but navigation still happens. The
        // call with hotelId builds the imported app.model.PropertyMap, since this composable takes
        // no such parameter.
        ChoiceIconButton(
            onClick = {
                AnalyticsProvider.tracker("Property")?.track("FullscreenMapBtn")

                navigator.push(
                    ScreenRegistry.get(
                        PropertyMap(
                            hotelId = state.propertyInfo.hotelId,
                        ),
                    ),
                )
            },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(12.dp),
            shape = RoundedCornerShape(
                size = 8.dp,
            ),
            colors = ChoiceIconButtonDefaults.outlinedIconButtonColors(),
            content = {
                ChoiceImage(ImageSource.resource(ThemeTokens.fullscreenIcon), null)
            },
        )
    }
}
