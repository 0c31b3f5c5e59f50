package palette

import androidx.compose.ui.graphics.Color
import app.ui.theme.BrandColors

/** The map pin's colour: the brand colour. */
object PinPalette {
    fun pinColor(): Color = BrandColors.brand
}
