/*
 * Shows a hotel stay summary as a row: a 90dp rounded thumbnail on the left, and the hotel name
 * stacked over the stay date range on the right. The thumbnail loads from the state's hotel image
 * URL through the remote image loader. A brand placeholder built from the brand, product and
 * country codes appears in its place both while loading and on error. All values come from
 * RalveTecInfoState, and the composable keeps no state of its own.
 */
package chi.checkin.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import app.banner.model.ImageSource

import app.brand.BrandPlaceHolder

import app.image.ChoiceAsyncImage as RemoteImage

import app.ui.text2.displayText
import app.ui.text2.displayTextSource

import checkin.state.RalveTecInfoState

import theme.AppTheme

@Composable
internal fun RalveTecInfo(
    state: RalveTecInfoState,
    modifier: Modifier = Modifier,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        modifier = modifier,
    ) {
        // Shown both while the image loads and when it fails
        val placeholder: @Composable () -> Unit = {
            BrandPlaceHolder(
                state.hotelBrandCode,
                state.hotelProductCode,
                state.hotelCountryCode,
            )
        }
        // A null URL becomes ImageSource.empty(), so the loader always receives a model and the
        // slot is still sized to 90dp.
        val image = state.hotelImageUrl?.let { ImageSource.fromUrl(it) } ?: ImageSource.empty()
        RemoteImage(
            model = image,
            contentDescription = null,
            modifier = Modifier.size(90.dp).clip(RoundedCornerShape(8.dp)),
            loading = { placeholder() },
            error = { placeholder() },
            contentScale = ContentScale.Crop,
        )
        // The gap between name and dates uses the theme's small spacing token rather than a fixed
        // dp value.
        Column(
            verticalArrangement = Arrangement.spacedBy(AppTheme.spacing.small),
        ) {
            displayText(
                text = state.hotelName,
                style = AppTheme.typography.title,
            )
            displayTextSource(
                text = state.stayDateRange,
                style = AppTheme.typography.body,
            )
        }
    }
}
