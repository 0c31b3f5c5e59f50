/*
 * Route holding a room code and a hotel code, both required, compared by value.
 */
package app.model

data class RoomPhotoGalleryScreen(
    val roomCode: String,
    val hotelCode: String,
) : NavRoute
