/*
 * Four sizing modes: Fixed or Percentage values, or plain Wrap and Fill.
 */
package app.creative

sealed class Size {
    data class Fixed(val value: Float) : Size()

    object Wrap : Size()

    data class Percentage(val value: Float) : Size()

    object Fill : Size()
}
