/*
 * Wraps room rate infos; the list defaults to empty, never null.
 */
package app.rates2

data class LowestRoomRateInfo(
    val roomRateInfos: List<RoomRateInfo2> = emptyList()
)
