/*
 * Holds two shared Icon2 entries, a default color and a confirmation image, built from ColorValue
 * members.
 */
package ui.style

import app.resources4.Icon2
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

internal object ColorStyle : TypedResourceKey<Icon2> {
    private val emptyMarker = SymbolMap()
    val defaultColor = Icon2(ColorValue.defaultValue)
    val confirmationImage = Icon2(ColorValue.confirmationImage)
}
