/*
 * Renders a design-system map pin from the brand configuration resolved from the codes. The pin's
 * colours come from that configuration, and a private helper draws the icon at fixed sizes. The
 * enabled and themed flags only choose the container colour.
 */
package app.brand

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dev.icerock.moko.resources.compose.painterResource
import app.ui.theme.ColorTokens
import chi.mobile.design.ChoiceMapPin
import theme.AppTheme

@Composable
fun BrandMapPin(
    brandCode: String,
    productCode: String? = null,
    countryCode: String? = null,
    overlay: (@Composable () -> Unit)? = null,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    themed: Boolean = false
) {
    // No pin is drawn when the resolved configuration has no map pin.
    BrandConfigs.resolveRegion(brandCode, productCode, countryCode).mapPin?.let {
        ChoiceMapPin(
            icon = { BrandMapPinIcon(it) },
            color = it.color,
            label = overlay,
            modifier = modifier,
            // Disabled pins are greyed out; themed pins take the theme colour instead of the brand one
            containerColor = if (!enabled) {
                ColorTokens.getGrey()
            } else if (themed) {
                // Enabled is checked first, so a disabled themed pin is still grey.
                AppTheme.colorScheme.primary.base
            } else {
                it.containerColor
            },
            contentColor = it.contentColor,
            enabled = enabled
        )
    }
}

/**
 * Draws the icon tinted with iconColor at 48dp wide by 40dp tall, or nothing when the icon is
 * null.
 */
@Composable
private fun BrandMapPinIcon(config: BrandMapPinConfig) {
    config.icon?.let {
        Icon(
            painter = painterResource(it),
            contentDescription = "",
            modifier = Modifier.width(BoxSize).height(IconSize),
            tint = config.iconColor
        )
    }
}

private val BoxSize = 48.dp
private val IconSize = 40.dp
