/*
 * Booking request to add one room under a rate plan, defaulting to one adult and no minors.
 */
package app.booking2

data class AddRoomRequest(
    val roomCode: String,
    val ratePlanCode: String,
    val adults: Int = 1,
    val minors: Int = 0,
    val ageOfMinors: List<Int> = listOf()
) : BookingRequest
