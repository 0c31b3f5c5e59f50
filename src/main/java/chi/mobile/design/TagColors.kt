/*
 * Bundles a background, border and text Color into one immutable value that compares by value.
 */
package chi.mobile.design

import androidx.compose.ui.graphics.Color

data class TagColors(
    val backgroundColor: Color,
    val borderColor: Color,
    val textColor: Color
)
