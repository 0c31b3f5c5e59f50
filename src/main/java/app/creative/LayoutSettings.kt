/*
 * Holds a single layout flag, closeOnComplete, as a value-equal data class.
 */
package app.creative

data class LayoutSettings(
    val closeOnComplete: Boolean
)
