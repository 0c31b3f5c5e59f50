/*
 * Holds one input colour set for each field state: unfocused, focused, disabled and error.
 */
package app.ui.theme

data class InputColors(
    val unfocused: InputColorSet,
    val focused: InputColorSet,
    val disabled: InputColorSet,
    val error: InputColorSet,
)
