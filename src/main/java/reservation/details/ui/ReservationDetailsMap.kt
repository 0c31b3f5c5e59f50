/*
 * Shows a static map centred on the hotel at zoom 15, with a button overlaid that calls openMap. A
 * missing latitude or longitude falls back to 0.0, so a hotel without coordinates is centred at
 * 0,0. A branded pin is added to the map content only when brandProduct is present, and its title
 * comes from the content description in the brand config. The caller's modifier sizes the map,
 * while the surrounding Box wraps its content.
 */
package reservation.details.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.brand.BrandConfigs
import app.brand.BrandMapPin
import app.hotel5.HotelInfo2
import app.maps.model2.CameraPosition2
import app.maps.model2.LatLng2
import resources.plainStringResource
import app.ui.text2.displayStringResource
import chi.mobile.design.ButtonSize
import chi.mobile.design.ChoiceSecondarySystemButton
import chi.mobile.ui.map.StaticMap
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.MarkerComposable
import com.google.maps.android.compose.rememberMarkerState
import strings.ReservationDetailsStrings
import ia.ChoiceTheme

@Composable
fun ReservationDetailsMap(
    hotelInfo: HotelInfo2,
    modifier: Modifier = Modifier,
    openMap: () -> Unit,
) {
    Box {
        // The map has a no-op load callback and empty content padding.
        StaticMap(modifier = modifier,
            onMapLoaded = {},
            cameraPosition = CameraPosition2(
                target = LatLng2(hotelInfo.hotelGeoLocation.latitude ?: 0.0, hotelInfo.hotelGeoLocation.longitude ?: 0.0),
                zoom = 15.0f
            ),
            contentPadding = PaddingValues(),
            content = {
                // The marker is only shown when the hotel's brand product is known.
                hotelInfo.brandProduct?.let { brandProduct ->
                    val brandName = BrandConfigs.getConfig(
                        brandProduct.brandCode,
                        brandProduct.productCode,
                        hotelInfo.hotelAddress?.country
                    ).contentDescription
                    // The marker state is remembered under the hotel code as its key. The position
                    // repeats the 0.0 fallback used for the camera target, so the pin lands where
                    // the camera points.
                    val markerState = rememberMarkerState(
                        key = hotelInfo.code,
                        position = LatLng(hotelInfo.hotelGeoLocation.latitude ?: 0.0, hotelInfo.hotelGeoLocation.longitude ?: 0.0),
                    )
                    // The title is resolved only when the brand config supplies a content
                    // description; otherwise the marker has no title.
                    MarkerComposable(
                        state = markerState,
                        title = brandName?.let { plainStringResource(it) },
                    ) {
                        // The pin is built from the same brand code, product code and country used
                        // for the config lookup above.
                        BrandMapPin(
                            brandCode = brandProduct.brandCode,
                            brandProduct.productCode,
                            hotelInfo.hotelAddress?.country
                        )
                    }
                }
            })
        // Declared after the map inside the Box, it is drawn on top of the map. It is anchored
        // bottom-centre and capped at 250dp wide, with medium theme spacing as padding.
        ChoiceSecondarySystemButton(
            onClick = { openMap() },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .widthIn(max = 250.dp)
                .padding(ChoiceTheme.spacing.medium),
            size = ButtonSize.Small,
        ) {
            displayStringResource(ReservationDetailsStrings.viewMap)
        }
    }
}
