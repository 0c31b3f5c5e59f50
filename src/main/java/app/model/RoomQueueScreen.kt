package app.model

/**
 * Unlike Create, this route takes a single roomCode and has no rooms map.
 */
data class RoomQueueScreen(
    val ratePlan: Pair<String, String>,
    val roomCode: String,
    val hotelCode: String,
    val extraBedCode: String?,
) : NavRoute
