/*
 * Describes one room's code, rate plan, adult and minor counts, minor ages and bed complements;
 * the roomId may be null.
 */
package app.booking2

data class UpdateRoomRequest(
    val roomId: String?,
    val roomCode: String,
    val ratePlanCode: String,
    val adults: Int,
    val minors: Int,
    val ageOfMinors: List<Int>,
    val roomComplementRequests: List<RoomComplementRequest>
)
