package events

import com.drabenix.androiddata.service.webapi.model.RoomStayDetails

/**
 * Posted on the default EventBus when the nightly rates of a room are asked for: [roomStayDetails]
 * is the room's stay, [roomIndex] its place in the reservation.
 */
class RateDetailsEvent(val roomStayDetails: RoomStayDetails?, val roomIndex: Int)
