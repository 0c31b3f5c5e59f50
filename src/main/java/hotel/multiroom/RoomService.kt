package hotel.multiroom

import app.hotel.model.RoomQueueInfo
import chi.mobile.service.booking.BookingContext

/**
 * Service for getting hotel room information
 */
public interface RoomService {

    /**
     * Gets a [RoomQueueInfo] for the provided [roomCode] or throws an exception.
     *
     * @param roomCode the hotel room code
     * @return [RoomQueueInfo] populated with mapped data
     */
    public suspend fun fetchRoom(roomCode: String, bookingContext: BookingContext): RoomQueueInfo
}
