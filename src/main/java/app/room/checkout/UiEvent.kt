/*
 * Defines event types implementing UiEvent: a dialog with title and message, and an extra-bed
 * event carrying the room and its stay charges.
 */
package app.room.checkout

import com.drabenix.android.model.RoomInfo
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges

interface UiEvent {
    data class ShowDialog(
        val dialogTitle: String,
        val dialogMessage: String
    ) : UiEvent

    data class ExtraBedRequiredEvent(
        val roomInfo: RoomInfo, val roomStayCharges: RoomStayCharges
    ) : UiEvent
}
