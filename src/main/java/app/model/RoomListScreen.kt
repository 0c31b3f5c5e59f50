/*
 * Route with a room code and a required RoomConfiguration; unlike Room2, it has no hotel code.
 */
package app.model

data class RoomListScreen(
    val roomCode: String,
    val configuration: RoomConfiguration,
) : NavRoute
