/*
 * Pair of flags: whether the cancelled-stays toggle is shown, and whether cancelled stays are
 * shown.
 */
package chi.mobile.feature.stays.ui.main.tabs

data class CancelledStayConfiguration(
    val showToggle: Boolean,
    val showCancelledStays: Boolean
)
