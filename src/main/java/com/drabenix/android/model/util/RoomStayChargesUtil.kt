/*
 * Picks the cheapest room stay charge from rate infos, charge lists or rate plans, by average
 * nightly price before tax or by average nightly points, and reads extra-bed details from the
 * first room charge. Each finder walks its input keeping a current best and replaces it only when
 * isLowerPrice or isLowerPoints reports a strictly lower value. It returns null for null input or
 * when nothing carries the compared amount. Charges with child rates are swapped for their
 * cheapest child, so a result can be a child rate rather than an input element.
 */
package com.drabenix.android.model.util

import com.drabenix.android.model.RoomRateInfo
import com.drabenix.androiddata.service.webapi.model.RalveTecRatePlan
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import com.drabenix.androiddata.service.webapi.model.RoomStayDetails
import java.math.BigDecimal

object RoomStayChargesUtil {

    @JvmStatic
    fun findLowestRoomStayChargeByRoomRate(roomRateInfos: Iterable<RoomRateInfo>?): RoomStayCharges? {
        var roomRateInfo: RoomStayCharges? = null
        if (roomRateInfos != null) {
            for (roomRate in roomRateInfos) {
                // The candidate is resolved to its cheapest child before comparing, unlike
                // findLowestRoomStayChargesByPrice, which compares the parent's own price.
                if (isLowerPrice(getLowestRoomStayCharges(roomRate.roomStayCharges), roomRateInfo)) {
                    roomRateInfo = getLowestRoomStayCharges(roomRate.roomStayCharges)
                }
            }
        }

        return roomRateInfo
    }

    @JvmStatic
    fun findLowestRoomStayChargesByPoints(roomStayCharges: List<RoomStayCharges>?): RoomStayCharges? {
        var roomStayCharge1: RoomStayCharges? = null
        if (roomStayCharges != null) {
            for (roomStayCharge in roomStayCharges) {
                // The comparison uses this charge's own points, while the stored value may be its
                // lowest child, so later candidates are measured against the child's points.
                if (isLowerPoints(roomStayCharge, roomStayCharge1)) {
                    // A charge with child rates is represented by its lowest child rate.
                    roomStayCharge1 = if (!roomStayCharge.childRates.isNullOrEmpty()) findLowestRoomStayChargesByPoints(roomStayCharge.childRates) else roomStayCharge
                }
            }
        }
        return roomStayCharge1
    }

    @JvmStatic
    fun findLowestRoomStayChargesByPrice(roomStayCharges: Iterable<RoomStayCharges>?): RoomStayCharges? {
        var roomStayCharge1: RoomStayCharges? = null
        if (roomStayCharges != null) {
            for (roomStayCharge in roomStayCharges) {
                // Equal prices give false, so the first of several equally priced charges is kept.
                if (isLowerPrice(roomStayCharge, roomStayCharge1)) {
                    roomStayCharge1 = getLowestRoomStayCharges(roomStayCharge)
                }
            }
        }

        return roomStayCharge1
    }

    @JvmStatic
    fun findLowestRoomStayChargesByRatePlans(ratePlans: Iterable<RalveTecRatePlan>?): RoomStayCharges? {
        var lowestRoomStay: RoomStayCharges? = null
        if (ratePlans != null) {
            for (roomStays in ratePlans) {
                // Each plan is reduced to its cheapest charge first, and plans then compete under
                // the same price rule.
                val candidate = findLowestRoomStayChargesByPrice(roomStays.roomStayCharges)
                if (isLowerPrice(candidate, lowestRoomStay)) {
                    lowestRoomStay = candidate
                }
            }
        }
        return lowestRoomStay
    }

    @JvmStatic
    fun getCribCost(roomStayCharges: RoomStayCharges?): BigDecimal? {
        // Only the first room charge is consulted; a null charge or a null charges list gives
        // null.
        return roomStayCharges?.roomCharges?.get(0)?.crib
    }

    @JvmStatic
    fun getCribQuantity(roomStayCharges: RoomStayCharges?): Int {
        return roomStayCharges?.roomCharges?.get(0)?.cribQuantity ?: 0
    }

    @JvmStatic
    fun getLowestRoomStayCharges(roomStayCharges: RoomStayCharges?): RoomStayCharges? {
        var lowestRoomStay = roomStayCharges

        // A charge with child rates is represented by its lowest-priced child rate.
        if (!roomStayCharges?.childRates.isNullOrEmpty()) {
            lowestRoomStay = findLowestRoomStayChargesByPrice(roomStayCharges?.childRates)
        }

        return lowestRoomStay
    }

    @JvmStatic
    fun getRollawayCost(roomStayCharges: RoomStayCharges?): BigDecimal? {
        return roomStayCharges?.roomCharges?.get(0)?.rollaway
    }

    @JvmStatic
    fun getRollawayQuantity(roomStayCharges: RoomStayCharges?): Int {
        return roomStayCharges?.roomCharges?.get(0)?.rollawayQuantity ?: 0
    }

    @JvmStatic
    fun isExtraBedAvailable(roomStayCharges: RoomStayCharges?): Boolean {
        // True when either a crib or a rollaway has a positive quantity; a null charge gives zero
        // for both and so false.
        return getCribQuantity(roomStayCharges) > 0 || getRollawayQuantity(roomStayCharges) > 0
    }

    @JvmStatic
    fun isLowerPoints(possibleLower: RoomStayCharges?, currentLowest: RoomStayCharges?): Boolean {
        // Example: with a current entry at 5000 points, a candidate at 4000 gives compareTo of 1,
        // so true; a candidate without points is never lower, and any candidate with points beats
        // a current entry without them.
        return possibleLower?.avgNightlyPoints != null && (currentLowest == null || currentLowest.avgNightlyPoints == null || currentLowest.avgNightlyPoints.compareTo(possibleLower.avgNightlyPoints) > 0)
    }

    @JvmStatic
    fun isLowerPrice(possibleLower: RoomStayCharges?, currentLowest: RoomStayCharges?): Boolean {
        return possibleLower?.avgNightlyBeforeTax != null && (currentLowest == null || currentLowest.avgNightlyBeforeTax == null || currentLowest.avgNightlyBeforeTax.compareTo(possibleLower.avgNightlyBeforeTax) > 0)
    }

    @JvmStatic
    fun getRollawayQuantity(roomStayDetails: RoomStayDetails?): Int {
        return roomStayDetails?.roomCharges?.get(0)?.rollawayQuantity ?: 0
    }
}
