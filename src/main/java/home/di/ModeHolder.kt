/*
 * Resource key object for FormattedText that exposes two presets built from DeviceInfo's STANDARD
 * and ALTERNATE values.
 */
package home.di

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

object ModeHolder : TypedResourceKey<FormattedText> {

    private val helper = SymbolMap()

    val standardMode = FormattedText(DeviceInfo.STANDARD)
    val alternateMode = FormattedText(DeviceInfo.ALTERNATE)

}
