package chi.mobile.feature.booking.screenmodel

import ui.displaytext.DisplayText

/**
 * Both lines default to DisplayText.Empty, so it can be built without arguments.
 */
data class PointsSavedDetail(
    val headline: DisplayText = DisplayText.Empty,
    val supporting: DisplayText = DisplayText.Empty,
)
