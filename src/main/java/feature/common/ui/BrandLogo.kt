package feature.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import app.hotel.BrandLogos

/**
 * Composable for displaying brand logos with trademark symbols.
 *
 * @param brandCode The brand code
 * @param productCode The product code
 * @param countryCode The country iso code, "US" when not given
 * @param modifier Modifier for the logo container
 */
@Composable
fun BrandLogo(
    brandCode: String,
    productCode: String? = null,
    countryCode: String? = null,
    modifier: Modifier = Modifier
) {
    // Get the appropriate logo and trademark IDs using the helper functions
    val logoParams = remember(brandCode, productCode, countryCode) {
        // A null countryCode becomes "US" before any lookup, so null and "US" pick the same logo.
        BrandLogos.BrandLogoParams(
            brandCode = brandCode,
            productCode = productCode,
            countryCode = countryCode ?: "US"
        )
    }

    // This is keyed on logoParams, which is only rebuilt when one of the three inputs changes.
    val logoResId = remember(logoParams) {
        BrandLogos.logoResId(logoParams)
    }

    val trademarkType = remember(logoParams) {
        BrandLogos.trademarkType(logoParams)
    }

    // For a 120x48dp container, the trademark is 10x4dp and the logo is padded 5dp at the end and
    // 2dp at the bottom.
    BoxWithConstraints(modifier = modifier) {
        // Main logo, leaving half a trademark's size free at the end and bottom
        Image(
            painter = painterResource(id = logoResId),
            contentDescription = null,
            modifier = Modifier
                .size(width = maxWidth, height = maxHeight)
                .padding(
                    end = maxWidth * (1f / 12f) * 0.5f,
                    bottom = maxHeight * (1f / 12f) * 0.5f
                )
        )

        // trademarkType is used as a drawable id, and 0 means no trademark image.
        if (trademarkType != 0) {
            // Trademark in the bottom-end corner, a twelfth of the container, tinted with the content color
            Image(
                painter = painterResource(id = trademarkType),
                contentDescription = null,
                colorFilter = ColorFilter.tint(LocalContentColor.current),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(width = maxWidth * (1f / 12f), height = maxHeight * (1f / 12f)),
            )
        }
    }
}
