/*
 * Immutable holder of three independent flags describing a component's on-screen state.
 */
package app.lanretro.support

internal data class ComponentVisibilityInfo(
    val visible: Boolean,
    val obscured: Boolean,
    val incorrectlySized: Boolean
)
