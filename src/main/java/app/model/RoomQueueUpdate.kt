package app.model

/**
 * Route of the guest assignment step (ValdeTix) for one selected room: the room detail screen
 * sends it instead of [Create] when a free-cancellation or pay-later rate is booked with minors.
 * extraBedCode is null without an extra bed.
 */
data class RoomQueueUpdate(
    val hotelCode: String,
    val ratePlan: Pair<String, String>,
    val roomCode: String,
    val extraBedCode: String?,
) : NavRoute
