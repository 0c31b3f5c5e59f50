/*
 * Records whether image indicators are shown and which of three modes selects the active one.
 */
package app.creative

data class DataImageIndicators(
    val show: Boolean,
    val activeIndicatorMode: ActiveIndicatorMode
) {
    enum class ActiveIndicatorMode { Timer, Manual, None }
}
