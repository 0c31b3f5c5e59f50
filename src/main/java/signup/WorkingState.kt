/*
 * Busy flag plus a progress message; the defaults mean idle with empty text.
 */
package signup

import ui.displaytext.DisplayText

data class WorkingState(val isWorking: Boolean = false, val message: DisplayText = DisplayText.empty())
