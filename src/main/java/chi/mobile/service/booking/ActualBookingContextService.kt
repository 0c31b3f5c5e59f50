/*
 * Keeps the current booking context in one MutableStateFlow that every method reads or replaces.
 * Changes go through update, which builds a new context with copy instead of changing rooms in
 * place. Observers receive each new value through the flow from observeBookingContext.
 */
package chi.mobile.service.booking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import logging.Logger2

/** App implementation of [BookingContextService]. */
class ActualBookingContextService : BookingContextService {

    /**
     * Starts from a default BookingContext, so readers never see null.
     */
    private val state = MutableStateFlow<BookingContext>(BookingContext())

    override fun observeBookingContext(): Flow<BookingContext> {

        // A StateFlow gives each new collector the current value at once and skips a value equal
        // to the last. onStart logs before that first value.
        return state
            .onStart {
                Logger2.info("Observing ActualBookingContextService")
            }
            .onEach {

                Logger2.info("ActualBookingContextService: New Booking Context")
            }
    }

    override fun removeRoom(roomCode: String) {

        // update may rerun its lambda if another writer gets in first, so the lambda only computes
        // the new value.
        state.update {

            // Drops every room with that code. An unknown code leaves the list as it was.
            val rooms = it.rooms.filter { it.roomCode != roomCode }

            it.copy(rooms = rooms)
        }
    }

    override fun updateRoom(roomCode: String) {

        state.update {

            val room = it.rooms.firstOrNull { it.roomCode == roomCode }
            var copy = it
            if (room != null) {
                val rooms = copy.rooms - room
                copy = it.copy(rooms = rooms)
            }
            copy
        }
    }

    override fun addOrUpdateRoom(roomCode: String) {

        state.update {

            val room = it.rooms.firstOrNull { room -> room.roomCode == roomCode }
            var copy = it
            if (room != null) {
                val rooms = copy.rooms + room
                copy = it.copy(rooms = rooms)
            } else {
                // A new room takes the context's ratePlanCode plus Room2 defaults: one adult and
                // zero minors.
                val newRoom = Room2(roomCode, copy.ratePlanCode)
                val rooms = copy.rooms + newRoom
                copy = it.copy(rooms = rooms)
            }
            copy
        }
    }

    override fun getBookingContext(): BookingContext = state.value

    override fun setBookingContext(bookingContext: BookingContext) {

        // Replaces the whole context, rooms included.
        state.update { bookingContext }
    }
}
