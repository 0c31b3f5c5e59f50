/*
 * Groups the colours of one role: a base colour with its foregrounds, and a container with its
 * foregrounds and outline. Variant foregrounds default to their main foreground when not passed.
 * The role names below are getters, so they always follow the constructor values, and several
 * share one source: content, onContainer and onSurface all return onContainerColor.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

data class ColorSet(
    // color values
    val color: Color,
    val onColor: Color,
    val onColorVariant: Color = onColor,
    // container values
    val containerColor: Color,
    val onContainerColor: Color,
    val onContainerColorVariant: Color = onContainerColor,
    val outlineColor: Color,
) {
    // The same colours under the role names the components read.
    val base: Color get() = color
    val onBase: Color get() = onColor
    val container: Color get() = containerColor
    val onContainer: Color get() = onContainerColor
    val content: Color get() = onContainerColor
    val surface: Color get() = containerColor
    val onSurface: Color get() = onContainerColor
    val outline: Color get() = outlineColor
    /**
     * Returns onColor unless an onColorVariant was passed.
     */
    val faint: Color get() = onColorVariant
  val background: Color get() = containerColor
}
