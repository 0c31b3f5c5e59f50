package palette

import androidx.compose.ui.graphics.Color
import app.ui.theme.BrandColors
import app.ui.theme.ColorTokens

/** The brand's colours as the Material 2 theme names them. */
val BrandPrimary: Color get() = BrandColors.brand
val BrandSecondary: Color get() = BrandColors.charcoal
val BrandTertiary: Color get() = BrandColors.ochre
val BrandBackground: Color get() = ColorTokens.white

/** The Material 2 theme's primary colour: the brand colour. */
val ThemePrimary: Color get() = BrandPrimary
