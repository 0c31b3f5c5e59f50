/*
 * Two-state choice between hiding and showing something.
 */
package app.lanretro.support

internal enum class VisibilityMode {
    Hide,
    Show
}
