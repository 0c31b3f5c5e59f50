/*
 * Pairs a rooms summary with a guest summary; both are required.
 */
package room.details

import ui.displaytext.DisplayText

data class RoomDetailsSummary(val roomsSummary: DisplayText, val guestSummary: DisplayText)
