/*
 * Holds one room image's URL string and caption, neither of which may be null.
 */
package hotel.roomrate

data class RoomImage(val url: String, val caption: String)
