/*
 * Describes a room request by room code and guest counts; minors default to none.
 */
package chi.mobile.model

data class PendingRoom2(
    val roomCode: String,
    val adults: Int,
    val minors: Int = 0,
    val ageOfMinors: List<Int> = emptyList()
) {
    /**
     * Prints the class name without the trailing 2.
     */
    override fun toString(): String =
        "PendingRoom(roomCode=$roomCode, adults=$adults, minors=$minors, ageOfMinors=$ageOfMinors)"
}
