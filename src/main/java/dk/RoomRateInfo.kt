/*
 * Holds two rate breakdowns for a room, a default one and a member one, either of which may be
 * null.
 */
package dk

data class RoomRateInfo(
    val defaultRate: RateBreakdown?,
    val memberRate: RateBreakdown?,
)
