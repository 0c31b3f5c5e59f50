/*
 * Video metadata tied to room codes; all fields nullable.
 */
package app.rates2

data class HotelVideo(
    val roomCodes: List<String>?,
    val url: String?,
    val category: String?,
    val title: String?,
)
