/*
 * Orders room items for display, placing available rooms before rate-unavailable ones and rooms
 * found in the rate maps before those missing. Rooms with a lowest rate then come before those
 * without, and the rest are ordered by the cheapest rate's amount. Each comparison looks up a
 * room's code across the list of rate maps and reduces its rate infos to one lowest rate.
 */
package landevo

import app.rates2.LowestRoomRateInfo
import app.rateplan.RatePlanClassifier
import hotel.room.RoomItem
import hotel.room.RoomState
import pricing.lowestRate

class RoomRateComparator(
    private val roomRateInfos: List<Map<String, LowestRoomRateInfo>>,
    private val selectedRateCode: String,
    ) : Comparator<RoomItem> {

    /**
     * Only the AVAILABLE versus RATE_UNAVAILABLE pair is decided by state; any other pair of
     * states falls through to the rate checks.
     */
    override fun compare(a: RoomItem, b: RoomItem): Int {
        if (a.state == RoomState.RATE_UNAVAILABLE &&
            b.state == RoomState.AVAILABLE
        ) {
            return 1
        }

        if (a.state == RoomState.AVAILABLE &&
            b.state == RoomState.RATE_UNAVAILABLE
        ) {
            return -1
        }

        val roomACode = a.code
        val roomBCode = b.code

        // find returns the first map holding the code, so a later map with the same code is
        // ignored.
        val roomARateMap =
            roomRateInfos.find { it.containsKey(roomACode) }
        val roomBRateMap =
            roomRateInfos.find { it.containsKey(roomBCode) }

        if (roomARateMap == null && roomBRateMap != null) {
            return 1
        }

        if (roomARateMap != null && roomBRateMap == null) {
            return -1
        }

        val roomARateInfo = roomARateMap?.get(roomACode)
        val roomBRateInfo = roomBRateMap?.get(roomBCode)

        val minPriceRoomA = roomARateInfo?.roomRateInfos?.lowestRate()
        val minPriceRoomB = roomBRateInfo?.roomRateInfos?.lowestRate()

        if (minPriceRoomA == null && minPriceRoomB == null) {
            return 0
        }

        if (minPriceRoomA != null && minPriceRoomB == null) {
            return -1
        }

        if (minPriceRoomA == null) {
            return 1
        }

        if (minPriceRoomB == null) {
            return -1
        }

        // The selected rate code picks which field is compared: base amount for plans the
        // classifier matches, tax amount otherwise. A missing amount on either side counts as
        // equal.
        return if (RatePlanClassifier.isSrdOrPpcPlan(selectedRateCode)) {
            val minBase1 = minPriceRoomA.baseAmount
            val minBase2 = minPriceRoomB.baseAmount

            if (minBase1 == null || minBase2 == null) {
                0
            } else {
                minBase1.compareTo(minBase2)
            }
        } else {
            val minTax1 = minPriceRoomA.taxAmount
            val minTax2 = minPriceRoomB.taxAmount

            if (minTax1 == null || minTax2 == null) {
                0
            } else {
                minTax1.compareTo(minTax2)
            }
        }
    }

    companion object
}
