package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.AbstractCharge
import com.drabenix.androiddata.service.webapi.model.HotelPackage
import com.drabenix.androiddata.service.webapi.model.HotelPromotion
import com.drabenix.androiddata.service.webapi.model.Room
import com.drabenix.androiddata.service.webapi.model.enums.ExtraBed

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
    /**
     * Every field is written in a fixed order, and createFromParcel reads them back in exactly
     * this order. Adding, removing or reordering a field on one side only would corrupt everything
     * read after it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(room, flags)

        dest.writeInt(roomRateInfos.size)
        for ((key, value) in roomRateInfos) {
            dest.writeString(key)
            // This writes the fields directly, with no class-name header as writeParcelable would
            // add. So it must be read back through RoomRateInfo.CREATOR, not readParcelable.
            value.writeToParcel(dest, flags)
        }

        // A leading flag marks whether an extra bed follows
        if (extraBed == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            // The enum is stored by constant name and restored with valueOf. Renaming a constant
            // makes reading older parcels throw IllegalArgumentException.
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

        // A null hotelCode is written as null and read back as null.
        dest.writeString(hotelCode)

    }

    override fun describeContents(): Int {
        return 0
    }


    class Creator : Parcelable.Creator<RoomInfo> {

        override fun createFromParcel(source: Parcel): RoomInfo {

            // A null room was written as null, and this throws on reading it back.
            val room = source.readParcelable<Room>(RoomInfo::class.java.classLoader)!!

            val roomRateInfosSize = source.readInt()
            // LinkedHashMap keeps entries in the order they were written, so map iteration order
            // survives the round trip.
            val roomRateInfos = LinkedHashMap<String, RoomRateInfo>(roomRateInfosSize)
            repeat((0 until roomRateInfosSize).count()) {
                with(source) {
                    roomRateInfos[readString()!!] = RoomRateInfo.CREATOR.createFromParcel(this)
                }
            }

            val extraBedNull = source.readInt() == 0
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
