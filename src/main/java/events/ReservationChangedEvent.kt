package events

/**
 * Posted on the default EventBus when a room is taken out of the reservation being modified;
 * [roomIndex] is the room's place in the reservation.
 */
class ReservationChangedEvent(val roomIndex: Int)
