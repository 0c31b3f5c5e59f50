package design

import androidx.compose.ui.graphics.Color
import app.ui.theme.ColorTokens

/** The partner banners' light backdrop. */
val BannerBackground: Color = app.ui.theme.gray50

/** The banners' title tag and card outline: the orange of their call to action, so they read as one. */
val BannerAccent: Color = ColorTokens.orange500

/** The text of the banners' orange outlined button, as ChoiceOrangeOutlinedButton draws its outline. */
val ButtonOrange: Color = ColorTokens.orange500
