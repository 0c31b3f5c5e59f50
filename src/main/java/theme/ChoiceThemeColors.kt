package theme

import androidx.compose.material.Shapes
import androidx.compose.material.Typography
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.theme.ChoiceColorScheme
import app.ui.theme.ColorTokens
import app.ui.theme.gray500
import app.ui.theme.gray700
import palette.BrandPrimary
import palette.BrandSecondary

/** The Material 2 theme's secondary colour: the brand's second colour. */
val ThemeSecondary: Color = BrandSecondary

/** The Material 2 theme's background: white, with the primary colour drawn on it. */
val ThemeBackground: Color = ColorTokens.white

/** The accent of the Material 2 screens (cursors, icons): the secondary colour, as in Material 2. */
val AccentColor: Color = ThemeSecondary

/** The outline of the Material 2 text fields. */
val BorderColor: Color = gray500

/** The label of a focused Material 2 text field. */
val LabelColor: Color = gray700

/** The top bar and tab row colour until a theme sets its own: the brand colour. */
val DefaultBarColor: Color = BrandPrimary

/** The type scale of the Material 2 screens: Material's own. */
val ChoiceTypography: Typography = Typography()

/** The shapes of the Material 2 screens, rounded like the Choice theme's small, medium and large. */
val ChoiceShapes: Shapes = Shapes(
    small = RoundedCornerShape(8.dp),
    medium = RoundedCornerShape(12.dp),
    large = RoundedCornerShape(16.dp),
)

/**
 * The colours of the Material 2 Choice theme: the top bar and tab row, the brand roles the theme
 * sets, and the component colour scheme. ChoiceTheme writes the roles in place.
 */
class ActualWebViewScreenModel(
    var topBar: Color,
    var tabRow: Color,
) {
    var componentColors: ChoiceColorScheme? = null
    var primary: Color = Color.Unspecified
    var secondary: Color = Color.Unspecified
    var tertiary: Color = Color.Unspecified
    var background: Color = Color.Unspecified
    var surface: Color = Color.Unspecified

    /** The app bar draws on the top bar colour. */
    val appBarBackground: Color get() = topBar

    /** A new object holding the same colours. */
    fun copy(): ActualWebViewScreenModel = ActualWebViewScreenModel(topBar, tabRow).also {
        it.componentColors = componentColors
        it.primary = primary
        it.secondary = secondary
        it.tertiary = tertiary
        it.background = background
        it.surface = surface
    }
}

object ChoiceThemeDefaults {
    /** Fresh colours with the default bars, for a ChoiceTheme that is given none. */
    fun colors(): ActualWebViewScreenModel = createChoiceColors()
}

/** The colours of the nearest enclosing Material 2 ChoiceTheme. */
object ChoiceThemeValues {
    val colors: ActualWebViewScreenModel
        @Composable get() = LocalChoiceColors.current
}

/** Body text of the Material 2 screens: the brand's charcoal, read on the white background. */
val PrimaryTextColor: Color = BrandSecondary

/** Links and the icons beside them on the Material 2 screens: the brand colour. */
val LinkColor: Color = BrandPrimary

/** The fill of the Material 2 alert boxes: the theme's background. */
val BackgroundColor: Color = ThemeBackground

/** The border, icon and text of the Material 2 alert boxes: the body text colour. */
val ContentColor: Color = PrimaryTextColor

/** Bold alert text on the booking screens: the error red, so a problem stands out. */
val AlertTextColor: Color = app.ui.theme.red500
