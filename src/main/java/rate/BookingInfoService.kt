/*
 * Declares a suspending call that builds a RoomListModel from a BookingContext.
 */
package rate

import app.hotel.room.RoomListModel
import chi.mobile.service.booking.BookingContext

interface BookingInfoService {
    suspend fun fetchBookingInfo(
        bookingContext: BookingContext
    ): RoomListModel
}
