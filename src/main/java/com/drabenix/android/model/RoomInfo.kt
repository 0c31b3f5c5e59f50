/*
 * Holds one room's rate options, extra-bed choice, packages, promotions and fees, and moves them
 * across Android process boundaries as a Parcelable. writeToParcel writes fields in a fixed order
 * and Creator.createFromParcel reads them back in exactly that order, so both must change
 * together. The extension members below read the rate map, which is keyed by rate plan code, to
 * answer availability, points and lowest-price questions. getLowestRoomRateInfoSortedByRatePlan
 * fills each rate's lowestCharge through determineLowestRoomCharge before ordering rates by it.
 */
package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.HotelPackage
import com.drabenix.androiddata.service.webapi.model.HotelPromotion
import com.drabenix.androiddata.service.webapi.model.Room
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed
import com.drabenix.android.model.util.RoomRateSorter
import com.drabenix.android.model.util.RoomStayChargesUtil
import com.drabenix.androidcommon.util.RatePlanCodes
import com.drabenix.androidcommon.util.StringUtils
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges

data class RoomInfo @JvmOverloads constructor(
        var room: Room,
        var roomRateInfos: Map<String, RoomRateInfo> = emptyMap(),
        var extraBed: ExtraBed? = null,
        var packages: Map<String, HotelPackage> = emptyMap(),
        var promotions: Map<String, HotelPromotion> = emptyMap(),
        var fees: List<AbstractCharge> = emptyList(),
        var isTooManyPeoplePerRoomAMR: Boolean = false,
        var hotelCode: String? = null


) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(room, flags)

        // Each map or list is written as its size followed by its entries, so the reader knows how
        // many entries to consume.
        dest.writeInt(roomRateInfos.size)
        for ((key, value) in roomRateInfos) {
            dest.writeString(key)
            value.writeToParcel(dest, flags)
        }

        // A leading flag marks whether an extra bed follows
        if (extraBed == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            dest.writeString(extraBed!!.name)
        }

        dest.writeInt(packages.size)
        for ((key, value) in packages) {
            dest.writeString(key)
            dest.writeParcelable(value, flags)
        }

        dest.writeInt(promotions.size)
        for ((key, value) in promotions) {
            dest.writeString(key)
            dest.writeParcelable(value, flags)
        }

        dest.writeInt(fees.size)
        for (fee in fees) {
            dest.writeParcelable(fee, flags)
        }

        dest.writeInt(if (isTooManyPeoplePerRoomAMR) 1 else 0)

        // writeString accepts null, so a missing hotel code survives the round trip as null.
        dest.writeString(hotelCode)

    }

    override fun describeContents(): Int {
        return 0
    }


    class Creator : Parcelable.Creator<RoomInfo> {

        override fun createFromParcel(source: Parcel): RoomInfo {

            // Every read below must follow the write order in writeToParcel, or later fields are
            // read from the wrong bytes.
            val room = source.readParcelable<Room>(RoomInfo::class.java.classLoader)!!

            val roomRateInfosSize = source.readInt()
            // A LinkedHashMap keeps entries in the order they were written, so iteration order
            // matches the sender's map.
            val roomRateInfos = LinkedHashMap<String, RoomRateInfo>(roomRateInfosSize)
            // Runs once per written entry, for example three times when roomRateInfosSize is 3.
            repeat((0 until roomRateInfosSize).count()) {
                with(source) {
                    roomRateInfos[readString()!!] = RoomRateInfo.CREATOR.createFromParcel(this)
                }
            }

            val extraBedNull = source.readInt() == 0
            // The enum is restored from its name, so valueOf throws IllegalArgumentException if
            // the name matches no ExtraBed constant.
            val extraBed = if (extraBedNull) null else ExtraBed.valueOf(source.readString()!!)

            val packagesSize = source.readInt()
            val packages = LinkedHashMap<String, HotelPackage>(packagesSize)
            repeat((0 until packagesSize).count()) {
                with(source) {
                    packages[readString()!!] = readParcelable(RoomInfo::class.java.classLoader)!!
                }
            }

            val promotionsSize = source.readInt()
            val promotions = LinkedHashMap<String, HotelPromotion>(promotionsSize)
            repeat((0 until promotionsSize).count()) {
                with(source) {
                    promotions[readString()!!] = readParcelable(RoomInfo::class.java.classLoader)!!
                }
            }

            val feesSize = source.readInt()
            val fees = ArrayList<AbstractCharge>(feesSize)
            repeat((0 until feesSize).count()) {
                with(source) {
                    fees.add(readParcelable(RoomInfo::class.java.classLoader)!!)
                }
            }

            val isTooManyPeoplePerRoomAMR = source.readInt() != 0

            val hotelCode = source.readString()

            return RoomInfo(room, roomRateInfos, extraBed,packages, promotions, fees, isTooManyPeoplePerRoomAMR, hotelCode)
        }

        override fun newArray(size: Int): Array<RoomInfo?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RoomInfo> = Creator()
    }
}

/**
 * Returns the largest availability among all rates, with null counting as 0; availabilities 2,
 * null and 5 give 5, and an empty map gives 0.
 */
val RoomInfo.roomsLeft: Int
    get() {
        var roomsLeft = 0
        (roomRateInfos.values).forEach {
            val available = it.roomStayCharges?.available ?: 0
            if (roomsLeft < available) {
                roomsLeft = available
            }
        }
        return roomsLeft
    }

/**
 * Rates are looked up by their map key, so these getters return null when no entry uses that rate
 * plan code.
 */
val RoomInfo.barRoomRate: RoomStayCharges?
    get() {
        return getRoomRateInfo("RACK")?.roomStayCharges
    }

val RoomInfo.pointsRoomStayCharges: RoomStayCharges?
    get() {
        return getRoomRateInfo("SRD")?.roomStayCharges
    }

val RoomInfo.isLowestRateFlashSale: Boolean
    get() {
        lowestRoomStayCharges?.ratePlanCategories?.run {
            // Only the first category is checked
            this.forEach { category ->
                return StringUtils.equals(category.category, "FLASH")
            }
        }
        return false
    }

/**
 * Delegates the choice of the cheapest rate to RoomStayChargesUtil over all rate infos.
 */
val RoomInfo.lowestRoomStayCharges: RoomStayCharges?
    get() = RoomStayChargesUtil.findLowestRoomStayChargeByRoomRate(roomRateInfos.values)

val RoomInfo.pointsPlusCashRoomStayCharges: RoomStayCharges?
    get() = getRoomRateInfo("PPC")?.roomStayCharges

/**
 * Only an explicit true counts, so a rate whose flag is false or null is not eligible.
 */
fun RoomInfo.anyRatesRapidBookEligible(): Boolean =
    roomRateInfos.values?.firstOrNull {
        it.isRapidBookEligible == true
    } != null

/**
 * Null when there is no SRD rate; otherwise the SRD charges' discount percentage, which may itself
 * be null.
 */
val RoomInfo.pointsPercentageDiscount: Int?
    get() {
        pointsRoomStayCharges?.run {
            return this.srdDiscountPercentage
        }
        return null
    }

fun RoomInfo.getRoomRateInfo(ratePlanCode: String): RoomRateInfo? {
    return roomRateInfos[ratePlanCode]
}

val RoomInfo.extraBedOption: Boolean
    get() = room.extraBed

/**
 * Only the first rate in map iteration order is consulted; with no rates the result is false.
 */
val RoomInfo.isExtraBedAvailable: Boolean
    get() {
        val roomRateInfos = roomRateInfos.values
        val firstRoomRate = roomRateInfos.firstOrNull()
        if (firstRoomRate != null) {
            val roomRateCharges = firstRoomRate.roomStayCharges
            return RoomStayChargesUtil.isExtraBedAvailable(roomRateCharges)
        }
        return false
    }

/**
 * The first fee, or null when the list is empty.
 */
val RoomInfo.feeOrNull: AbstractCharge?
    get() {
        return fees.getOrNull(0)
    }

val RoomInfo.hotelCodeOrEmpty: String
    get() {
        return this.hotelCode ?: ""
    }

/**
 * Mutates each RoomRateInfo in place; a rate whose charges are null or lack
 * lowestAvgNightlyBeforeTax keeps whatever lowestCharge it already had.
 */
fun determineLowestRoomCharge(roomRateInfoCollection: Collection<RoomRateInfo>) {
    roomRateInfoCollection.forEach { roomRateInfo: RoomRateInfo ->
        roomRateInfo.roomStayCharges?.run {
            if (this.lowestAvgNightlyBeforeTax != null) {
                roomRateInfo.lowestCharge = RoomStayChargesUtil.getLowestRoomStayCharges(this)
            }
        }
    }
}

/**
 * Checks, in order, a direct key match, an SRD code when a PPC rate is present, then each rate's
 * own plan code and its child rates' plan codes.
 */
fun RoomInfo.isAvailableForRate(ratePlanCode: String): Boolean {
    if (roomRateInfos.containsKey(ratePlanCode)) {
        return true
    } else if (RatePlanCodes.isSrd(ratePlanCode) && roomRateInfos.containsKey("PPC")) {
        return true
    }
    roomRateInfos.values.forEach {
        if (it.roomStayCharges.ratePlanCode == ratePlanCode) {
            return true
        }
        val hasChildRate = (it.roomStayCharges.childRates ?: emptyList()).any { childRate ->
            StringUtils.equals(childRate.ratePlan.ratePlanCode, ratePlanCode)
        }
        if (hasChildRate) {
            return true
        }
    }
    return false
}

/**
 * Returns the first rate after ordering by lowest charge, or null when the sorter yields an empty
 * list.
 */
fun RoomInfo.getLowestRoomRateInfoSortedByRatePlan(ratePlanCode: String?): RoomRateInfo? {
    // The sorter's result is asserted non-null and must be a mutable list, because it is both
    // filled by determineLowestRoomCharge and sorted in place.
    val ratePlanSortedLandeVo = RoomRateSorter.sortLandeVo(roomRateInfos, promotions, ratePlanCode)!!
    determineLowestRoomCharge(ratePlanSortedLandeVo)
    ratePlanSortedLandeVo.sortWith(Comparator { o1: RoomRateInfo, o2: RoomRateInfo ->
        if (o1.lowestCharge != null && o2.lowestCharge != null) {
            val lowestComparison = o1.lowestCharge?.compareTo(o2.lowestCharge)
            if (lowestComparison == 0 && o1.lowestCharge?.ratePlan != null && o2.lowestCharge?.ratePlan != null) {
                // On equal charges, cancellable rates sort before non-cancellable ones
                val thisCancels =
                    o1.lowestCharge?.ratePlan?.cancelExpired ?: false ||
                            StringUtils.equalsIgnoreCase(o1.cancellationPolicy, "NCXL")
                val otherCancels =
                    o2.lowestCharge?.ratePlan?.cancelExpired ?: false ||
                            StringUtils.equalsIgnoreCase(o2.cancellationPolicy, "NCXL")
                return@Comparator thisCancels.compareTo(otherCancels)
            }
            // A null comparison result, which cannot arise once both charges are non-null, falls
            // back to -1.
            return@Comparator lowestComparison ?: -1
        }
        0
    })
    return ratePlanSortedLandeVo.getOrNull(0)
}
