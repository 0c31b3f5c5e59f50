/*
 * Plain record of required and remaining nights and points, plus a progress percentage.
 */
package app.guestprofile2

data class GuestNextEliteLevel(
    val name: String,
    val requiredNights: Int,
    val nightsRemaining: Int,
    val requiredPoints: Int,
    val pointsRemaining: Int,
    val progressPercentage: Int
)
