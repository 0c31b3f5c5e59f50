/*
 * One room in a booking: its code, rate plan, guest counts, ages of minors and room complements.
 */
package chi.mobile.service.booking

data class Room2(val roomCode: String,
                val ratePlanCode: String,
                val adults: Int = 1,
                val minors: Int? = 0,
                val ageOfMinors: List<Int> = emptyList(),
                val roomComplements: List<RoomComplement> = emptyList()) { }
