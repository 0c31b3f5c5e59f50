/*
 * View contract extending SettingsViewCallbacks. It hides content, gives a drawable model its
 * bitmap, and sets HTML text (with an optional image getter) or plain paragraph text.
 */
package app.lorrovia.view

import android.graphics.Bitmap
import android.text.Html
import app.lorrovia.base.SettingsViewCallbacks
import app.lorrovia.model.DrawableModel

interface ScreenshotTextView : SettingsViewCallbacks {
    fun hideContent()

    fun setDrawableBitmap(drawable: DrawableModel.Drawable, bitmap: Bitmap)

    fun setHtmlText(text: String, imageGetter: Html.ImageGetter?)

    fun setParagraphText(text: String)
}
