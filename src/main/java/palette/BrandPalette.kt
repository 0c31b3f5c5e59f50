package palette

import androidx.compose.ui.graphics.Color
import app.ui.theme.BrandColors
import app.ui.theme.ColorTokens
import app.ui.theme.amber400
import app.ui.theme.amber50
import app.ui.theme.gray100
import app.ui.theme.gray200

/** The brand's colours as the Material 2 theme names them. */
val BrandPrimary: Color get() = BrandColors.brand
val BrandSecondary: Color get() = BrandColors.charcoal
val BrandTertiary: Color get() = BrandColors.ochre
val BrandBackground: Color get() = ColorTokens.white

/** The Material 2 theme's primary colour: the brand colour. */
val ThemePrimary: Color get() = BrandPrimary

/** The pill behind a date range's day count. */
val RangeBadgeBackground: Color get() = gray100

/** An alert box's pale amber fill and its amber outline. */
val alertBackgroundColor: Color get() = amber50
val alertBorderColor: Color get() = amber400

/** A thin line between items of a row. */
val DividerColor: Color get() = gray200
