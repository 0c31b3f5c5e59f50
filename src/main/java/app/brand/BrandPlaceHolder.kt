/*
 * Shows a centred, grey, padded box holding the brand's placeholder image from the resolved
 * configuration. The box is drawn even when no placeholder is configured.
 */
package app.brand

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.compose.painterResource
import app.ui.theme.ColorTokens

@Composable
fun BrandPlaceHolder(
    brandCode: String,
    productCode: String? = null,
    countryCode: String? = null,
    modifier: Modifier = Modifier
) {
    // The background is applied before the padding, so the 16dp padding lies inside the grey area.
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .background(ColorTokens.getGrey())
            .padding(16.dp)
    ) {
        BrandConfigs.resolveRegion(brandCode, productCode, countryCode).placeholder?.let {
            // A null content description leaves the image without a spoken label.
            Image(
                painter = painterResource(it),
                contentDescription = null
            )
        }
    }
}
