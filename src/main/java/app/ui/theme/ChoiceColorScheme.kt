package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * ChoiceColorScheme is a data class that defines the app's color scheme.
 *
 * This data class contains the color sets used for the app's components.
 */
data class ChoiceColorScheme(
  val primary: ColorSet,
  val secondary: ColorSet,
  val tertiary: ColorSet,
  val promo: ColorSet,
  val success: ColorSet,
  val warning: ColorSet,
  val error: ColorSet,
  val destructive: ColorSet,
  val diminished: ColorSet,
  val disabled: ColorSet,
  val background: BackgroundColors,
  val divider: DividerColors,
  val scrim: Color,
  val alert: AlertColors,
  val input: InputColors,
  val switch: SwitchColors,
  val snackbar: ColorSet,
) {
  /** The neutral role is the diminished set. */
  val neutral: ColorSet get() = diminished
  /** Accents and favourites draw with the promo set. */
  val accent: ColorSet get() = promo
  val favorite: ColorSet get() = promo
  /** Bars, cards and sheets draw on the secondary background, as toMaterialColors maps surfaces. */
  val surface: ColorSet get() = ColorSet(
    color = background.secondary,
    onColor = background.onSecondary,
    onColorVariant = background.onSecondaryVariant,
    containerColor = background.secondary,
    onContainerColor = background.onSecondary,
    onContainerColorVariant = background.onSecondaryVariant,
    outlineColor = divider.primary,
  )
  /** Cards and tabs draw on the surface. */
  val card: ColorSet get() = surface
  val tab: ColorSet get() = surface
  /** Icons draw in the backgrounds' variant content colours. */
  val icon: IconColors get() = IconColors(
    tint = background.onPrimaryVariant,
    secondary = background.onSecondaryVariant,
    accent = primary.color,
  )
  /** The input and switch colours under the names the text field and switch defaults read. */
  val textField: InputColors get() = input
  val switchColors: SwitchColors get() = switch
  /** Text draws in the primary background's content colours; links and emphasis in primary. */
  val text: TextColors get() = TextColors(
    primary = background.onPrimary,
    secondary = background.onPrimaryVariant,
    highlight = primary.color,
    disabled = disabled.onColor,
    icon = background.onPrimaryVariant,
  )
}
