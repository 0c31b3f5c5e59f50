package feature.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import app.hotel.BrandLogos
import app.hotel.R

/**
 * Composable for displaying brand placeholder images: a colored background
 * with the brand image centered on it, when there is one.
 *
 * @param brandCode The brand code
 * @param productCode The product code
 * @param countryCode The country iso code
 * @param modifier Modifier for the image container
 */
@Composable
fun BrandPlaceholderImage(
    brandCode: String,
    productCode: String? = null,
    countryCode: String? = null,
    modifier: Modifier = Modifier
) {
    // countryCode is passed on as given, including null. No "US" default is applied here.
    val logoResId = remember(brandCode, productCode, countryCode) {
        BrandLogos.secondaryResId(
            brandCode = brandCode,
            productCode = productCode,
            countryCode = countryCode
        )
    }

    // The inner box fills the width, but its height follows the image.
    Box(modifier = modifier) {
        // Colored background
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.brand_placeholder_background))
        ) {
            // An id of 0 means there is no brand image, so only the background is drawn.
            if (logoResId != 0) {
                Image(
                    painter = painterResource(id = logoResId),
                    contentDescription = null,
                    modifier = Modifier.align(Alignment.Center),
                )
            }
        }
    }
}
