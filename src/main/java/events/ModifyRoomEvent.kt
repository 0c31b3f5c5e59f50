package events

import com.drabenix.androiddata.service.webapi.model.RoomStayDetails

/**
 * Posted on the default EventBus when the modify action of a room of a reservation is tapped:
 * [roomIndex] is the room's place in the reservation, [roomStayDetails] its stay.
 */
class ModifyRoomEvent(val roomIndex: Int, val roomStayDetails: RoomStayDetails?)
