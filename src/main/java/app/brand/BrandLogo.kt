/*
 * Draws the logo of the brand configuration resolved from the brand, product and country codes, or
 * nothing when it has no logo.
 */
package app.brand

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import dev.icerock.moko.resources.compose.painterResource

@Composable
fun BrandLogo(
    brandCode: String,
    productCode: String? = null,
    countryCode: String? = null,
    contentDescription: String? = null,
    modifier: Modifier = Modifier
) {
    // With a null logo nothing is emitted, so the modifier is not applied either.
    BrandConfigs.resolveRegion(brandCode, productCode, countryCode).logo?.let {
        Image(
            painter = painterResource(it),
            contentDescription = contentDescription,
            modifier = modifier
        )
    }
}
