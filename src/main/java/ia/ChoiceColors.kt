package ia

import androidx.compose.ui.graphics.Color
import app.ui.theme.ChoiceColorScheme
import app.ui.theme.ColorSet

/**
 * A colour role of the theme: its fill ([base]), the colour drawn on the fill ([onBase]), and the
 * softer container pair. The other names read the same four colours the way screens name them:
 * main/color/primary/dark are the fill, light/subtle/background/track the container, and
 * content/onSurface/onBackground the colour drawn on the container.
 */
class ColorRole(
    val base: Color,
    val onBase: Color,
    val container: Color,
    val onContainer: Color,
    val outline: Color,
) {
    constructor(set: ColorSet) : this(
        base = set.color,
        onBase = set.onColor,
        container = set.containerColor,
        onContainer = set.onContainerColor,
        outline = set.outlineColor,
    )

    val main: Color get() = base
    val color: Color get() = base
    val primary: Color get() = base
    val dark: Color get() = base
    val indicator: Color get() = base
    val onPrimary: Color get() = onBase
    val light: Color get() = container
    val subtle: Color get() = container
    val background: Color get() = container
    val track: Color get() = container
    val medium: Color get() = outline
    val secondary: Color get() = outline
    val disabled: Color get() = outline
    val content: Color get() = onContainer
    val contentSubtle: Color get() = outline
    val onSurface: Color get() = onContainer
    val onBackground: Color get() = onContainer
}

/** The text colours: body text, text on dark fills, and error text. */
class TextColors(val primary: Color, val inverse: Color, val error: Color, val accent: Color) {
    val critical: Color get() = error
    val text: Color get() = primary
}

/** The colours of a status: an error fill with the colour on it, and a neutral one. */
class StatusColors(val error: Color, val onError: Color, val neutral: Color)

/** The colours of a tab: the selected and unselected fills and the content drawn on each. */
class TabColors(val selected: Color, val selectedContent: Color, val unselected: Color, val unselectedContent: Color)

/** The alert colours by kind. */
class AlertThemeColors(val info: Color, val success: Color, val warning: Color, val error: Color)

/**
 * The theme's colours grouped by role, read from a [ChoiceColorScheme]; ChoiceTheme.colors gives
 * the current scheme's.
 */
class ChoiceColors(scheme: ChoiceColorScheme) {
    val primary = ColorRole(scheme.primary)
    val secondary = ColorRole(scheme.secondary)
    val tertiary = ColorRole(scheme.tertiary)
    val accent = ColorRole(scheme.promo)
    val booking = ColorRole(scheme.primary)
    val system = ColorRole(scheme.tertiary)
    val supporting = ColorRole(scheme.tertiary)
    val destructive = ColorRole(scheme.destructive)
    val error = ColorRole(scheme.error)
    val critical = TextColors(
        primary = scheme.error.color,
        inverse = scheme.error.onColor,
        error = scheme.error.color,
        accent = scheme.promo.color,
    )
    val disabled = ColorRole(scheme.disabled)
    /** Neutral text and icons draw in the secondary text grey on the screen; its fills keep the light diminished set. */
    val neutral = ColorRole(
        base = scheme.background.onPrimaryVariant,
        onBase = scheme.background.primary,
        container = scheme.diminished.containerColor,
        onContainer = scheme.diminished.onContainerColor,
        outline = scheme.diminished.outlineColor,
    )
    val snackbar = ColorRole(scheme.snackbar)
    val iconPrimary = ColorRole(scheme.primary)
    val brand = ColorRole(scheme.primary)
    val fill = ColorRole(scheme.primary)
    val surface = ColorRole(
        base = scheme.background.primary,
        onBase = scheme.background.onPrimary,
        container = scheme.background.primary,
        onContainer = scheme.background.onPrimary,
        outline = scheme.background.onPrimaryVariant,
    )
    val card = surface
    /** The screen's own colours: its background and the content drawn on it. */
    val palette = surface
    val overlay = ColorRole(
        base = scheme.scrim,
        onBase = scheme.background.primary,
        container = scheme.scrim,
        onContainer = scheme.background.primary,
        outline = scheme.scrim,
    )
    val background = ColorRole(
        base = scheme.background.primary,
        onBase = scheme.background.onPrimary,
        container = scheme.background.secondary,
        onContainer = scheme.background.onSecondary,
        outline = scheme.background.secondary,
    )
    val divider = ColorRole(
        base = scheme.divider.primary,
        onBase = scheme.divider.primary,
        container = scheme.divider.secondary,
        onContainer = scheme.divider.secondary,
        outline = scheme.divider.secondary,
    )
    val border = divider
    val text = TextColors(
        primary = scheme.background.onPrimary,
        inverse = scheme.background.primary,
        error = scheme.error.color,
        accent = scheme.promo.color,
    )
    val content = text
    val contentPrimary: Color get() = text.primary
    val contentDisabled: Color = scheme.disabled.onColor
    val status = StatusColors(
        error = scheme.error.color,
        onError = scheme.error.onColor,
        neutral = scheme.diminished.color,
    )
    val tab = TabColors(
        selected = scheme.primary.color,
        selectedContent = scheme.primary.onColor,
        unselected = scheme.background.primary,
        unselectedContent = scheme.background.onPrimaryVariant,
    )
    val alertThemeColors = AlertThemeColors(
        info = scheme.alert.default.color,
        success = scheme.alert.success.color,
        warning = scheme.alert.warning.color,
        error = scheme.alert.error.color,
    )
    /** The feedback of a result: the alert colours by kind. */
    val feedback = alertThemeColors
    /** Icons draw in the background's variant content colour. */
    val icon = ColorRole(
        base = scheme.background.onPrimaryVariant,
        onBase = scheme.background.primary,
        container = scheme.background.primary,
        onContainer = scheme.background.onPrimaryVariant,
        outline = scheme.background.onSecondaryVariant,
    )
    /** Sheets draw on the secondary background, like the screen's containers. */
    val sheet = background
    val positive = ColorRole(scheme.success)
    val negative = ColorRole(scheme.error)
    val loading = ColorRole(scheme.diminished)
    val control = ColorRole(scheme.secondary)
    val link = ColorRole(scheme.primary)
}
