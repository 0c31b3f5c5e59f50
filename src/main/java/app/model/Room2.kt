/*
 * Route for a room in a hotel, using Standard configuration unless another RoomConfiguration is
 * passed.
 */
package app.model

data class Room2(
    val roomCode: String,
    val hotelCode: String,
    val configuration: RoomConfiguration = RoomConfiguration.Standard,
) : NavRoute
