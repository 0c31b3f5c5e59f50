/*
 * Alignment biases from -1 (Start) to 1 (End); Overshoot uses 2.
 */
package app.creative

sealed class Bias(val bias: Float) {

    object Start : Bias(-1f)
    object Center : Bias(0f)
    object End : Bias(1f)

    object Overshoot : Bias(2f)
}
