/*
 * Colours, icon and description for a brand map pin. The container defaults to white, the other
 * colours to Unspecified, and the icon and description to null.
 */
package app.brand

import androidx.compose.ui.graphics.Color
import app.resources4.FormattedText
import app.resources4.Icon2
import app.ui.theme.ColorTokens

data class BrandMapPinConfig(
    val containerColor: Color = ColorTokens.getWhite(),
    val contentColor: Color = Color.Unspecified,
    val iconColor: Color = Color.Unspecified,
    val color: Color = Color.Unspecified,
    val icon: Icon2? = null,
    val contentDescription: FormattedText? = null
)
