/*
 * Contract for reading, replacing and observing the booking context and editing its rooms by room
 * code. currentBookingContext and updateBookingContext only delegate, so an implementation
 * supplies just the six abstract methods.
 */
package chi.mobile.service.booking

import kotlinx.coroutines.flow.Flow

interface BookingContextService {

    fun observeBookingContext(): Flow<BookingContext>
    fun removeRoom(roomCode: String)
    fun updateRoom(roomCode: String)
    fun addOrUpdateRoom(roomCode: String)
    fun getBookingContext(): BookingContext
    fun setBookingContext(bookingContext: BookingContext)

    /** The same as [getBookingContext]. */
    fun currentBookingContext(): BookingContext = getBookingContext()

    /** The same as [setBookingContext]. */
    fun updateBookingContext(bookingContext: BookingContext) = setBookingContext(bookingContext)

}
