package chi.mobile.feature.booking.screenmodel

import ui.displaytext.DisplayText

/**
 * Both lines default to DisplayText.empty(), so it can be built without arguments.
 */
data class PointsSavedDetail(
    val headline: DisplayText = DisplayText.empty(),
    val supporting: DisplayText = DisplayText.empty(),
)
