package theme

import androidx.compose.ui.graphics.Color
import app.ui.theme.gray700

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
