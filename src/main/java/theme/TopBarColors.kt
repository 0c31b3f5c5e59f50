package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.gray700
import app.ui.theme.white
import palette.ThemePrimary

/**
 * Colours of the light top bar (R.color.top_bar_background) on the Material 2 editing screens,
 * whose back and save icons turn blue when the blue navigation buttons flag is on.
 */

/** The icons with the blue navigation buttons on: the brand colour. */
val enabledColor: Color get() = LinkColor

/** The icons with the flag off: the muted grey of the Material 2 labels. */
val disabledColor: Color = gray700

/** The title on the light top bar: the body text colour. */
val topBarContentColor: Color = PrimaryTextColor

/** The bar of the full-screen item dialogs: the brand colour, whatever the surrounding theme. */
val PrimaryColor: Color get() = ThemePrimary

/** Title and icons on that bar: white. */
val OnPrimaryColor: Color = white

/** The dialog's cancel icon while it may be used: the colour drawn on the bar. */
val IconEnabledColor: Color = OnPrimaryColor

/** The cancel icon otherwise: the same white at Material's disabled alpha (38%). */
val IconDisabledColor: Color = OnPrimaryColor.copy(alpha = 0.38f)
