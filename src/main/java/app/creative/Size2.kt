/*
 * Four sizing modes, where only Fixed and Percentage carry a Float value.
 */
package app.creative

sealed class Size2 {
    object Auto : Size2()

    data class Fixed(
        val value: Float
    ) : Size2()

    data class Percentage(
        val value: Float
    ) : Size2()

    object Max: Size2()
}
