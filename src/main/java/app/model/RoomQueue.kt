package app.model

/**
 * Route of the room queue (RoomQueueBridgeActivity). Unlike Create, this route takes a single
 * roomCode and has no rooms map.
 */
data class RoomQueue(
    val ratePlan: Pair<String, String>,
    val roomCode: String,
    val hotelCode: String,
    val extraBedCode: String?,
) : NavRoute
