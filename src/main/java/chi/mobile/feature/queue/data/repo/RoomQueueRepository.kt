package chi.mobile.feature.queue.data.repo

import app.hotel.model.RoomQueueInfo
import app.hotel.model.RoomQueueModel
import app.mvi.DataState
import chi.mobile.service.booking.BookingContext
import chi.mobile.service.booking.BookingContextService
import hotel.multiroom.HotelService
import hotel.multiroom.RoomService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import logging.Logger2

class RoomQueueRepository(private val roomService: RoomService, private val hotelService: HotelService,
                            private val bookingContextService: BookingContextService) {
    private val scope = CoroutineScope(SupervisorJob())

    // Room infos fetched so far, keyed by room code
    private var rooms: Map<String, RoomQueueInfo> = emptyMap()

    val queueState: StateFlow<DataState<RoomQueueModel?>> = bookingContextService.observeBookingContext()
        .transform<BookingContext, DataState<RoomQueueModel?>> { bookingContext ->
            try {
                val hotelSummary = hotelService.fetchHotelSummary(bookingContext.hotelCode)
                // Rooms counted by room code, so two rooms of one type give that code a count of 2.
                val roomCounts = bookingContext.rooms.groupingBy { it.roomCode }.eachCount()
                val selectedRoomKeys = roomCounts.keys
                val existingRoomKeys = rooms.keys
                val roomKeysToFetch = selectedRoomKeys.subtract(existingRoomKeys)
                // Every uncached room is fetched per booking context; with selected keys A, B and C
                // and only A cached, B and C are both fetched now.
                //we get the room info corresponding the selected room info
                val roomInfo = if (roomKeysToFetch.isNotEmpty()) {
                    emit(DataState.Loading(null))
                    val updatedRooms = rooms.toMutableMap()
                    var fetchedRoom: RoomQueueInfo? = null
                    for (roomKey in roomKeysToFetch) {
                        val room = roomService.fetchRoom(roomKey, bookingContext)
                        updatedRooms[roomKey] = room
                        fetchedRoom = room
                    }
                    rooms = updatedRooms
                    fetchedRoom
                }
                else {
                    // Nothing new to fetch, so taxes and fees below are taken from a cached
                    // selected room.
                    null
                }
                //we keep the queue room info only for the room present in the final booking context
                val selectedRooms = rooms.filterKeys { roomKey ->
                    val roomStayCount = roomCounts[roomKey]
                    // Cached rooms are never evicted; absent or zero-count rooms are only filtered
                    // out here.
                    roomStayCount != null && roomStayCount > 0
                }
                val roomQueueInfos = selectedRooms.values.toList()
                // first() throws when no selected room is cached, which the catch turns into an
                // Error state.
                val queueRoomInfo = RoomQueueModel(
                    ratePlanName = roomQueueInfos.first().ratePlanName,
                    ratePlanDesc = roomQueueInfos.first().ratePlanDescription,
                    hotelSummary = hotelSummary,
                    rooms = roomCounts,
                    roomQueueInfos = roomQueueInfos,
                    taxes = roomInfo?.taxes ?: roomQueueInfos.first().taxes,
                    fees = roomInfo?.fees ?: roomQueueInfos.first().fees
                )
                emit(DataState.Content(queueRoomInfo))
            } catch (e: Exception) {
                Logger2.errorWithThrowable("RoomQueueRepository", e.message, e)
                emit(DataState.Error(null))
            }
        }.stateIn(scope, SharingStarted.WhileSubscribed(5000), DataState.Loading(null))
}
