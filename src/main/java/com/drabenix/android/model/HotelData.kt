/*
 * Hotel details carried between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel must write and read the fields in the same order. Each nullable number
 * or set is preceded by a 1 or 0 flag that says whether it is present.
 */
package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.HotelAmenity
import com.drabenix.androiddata.service.webapi.model.HotelAmenityGroup
import org.joda.time.LocalTime

data class HotelData(
        val checkIn: LocalTime? = null,

        val checkOut: LocalTime? = null,

        val timezoneLocation: String? = null,

        val guestRooms: Int? = null,

        val hotelAmenities: Set<HotelAmenity>? = emptySet(),

        val hotelAmenityGroups: Set<HotelAmenityGroup>? = emptySet()) : Parcelable {

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(checkIn)
        dest.writeSerializable(checkOut)
        dest.writeString(timezoneLocation)
        // Writes a presence flag and then the value: 3 rooms write 1 then 3, and null writes only
        // 0.
        guestRooms?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // Writes flag 1, the element count, and then each element; an empty set writes 1 then 0.
        hotelAmenities?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach() { amenity ->
                dest.writeParcelable(amenity, flags)
            }
        } ?: dest.writeInt(0)
        hotelAmenityGroups?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach() { group ->
                dest.writeParcelable(group, flags)
            }
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<HotelData> {
        override fun createFromParcel(source: Parcel): HotelData {
            val checkIn: LocalTime? = source.readSerializable() as LocalTime?
            val checkOut: LocalTime? = source.readSerializable() as LocalTime?
            val timezoneLocation: String? = source.readString()
            // Reads the flag first; the count is read only when the flag is nonzero, which matches
            // the writer.
            val guestRooms: Int? = if (source.readInt() == 0) null else source.readInt()
            val hotelAmenities: Set<HotelAmenity>?
            if (source.readInt() != 0) {
                val numAmenity = source.readInt()
                // LinkedHashSet keeps elements in the order they were written, sized up front from
                // the count.
                hotelAmenities = LinkedHashSet(numAmenity)
                for (i in 0 until numAmenity) {
                    // Elements load with this class's class loader; a null element throws here
                    // because of the !! assertion.
                    hotelAmenities.add(source.readParcelable<HotelAmenity>(HotelData::class.java.classLoader)!!)
                }
            } else {
                hotelAmenities = null
            }
            val hotelAmenityGroups: Set<HotelAmenityGroup>?
            if (source.readInt() != 0) {
                val numGroup = source.readInt()
                hotelAmenityGroups = LinkedHashSet(numGroup)
                for (i in 0 until numGroup) {
                    hotelAmenityGroups.add(source.readParcelable<HotelAmenityGroup>(HotelData::class.java.classLoader)!!)
                }
            } else {
                hotelAmenityGroups = null
            }
            return HotelData(checkIn, checkOut, timezoneLocation, guestRooms, hotelAmenities, hotelAmenityGroups)
        }

        override fun newArray(size: Int): Array<HotelData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HotelData> = Creator()
    }
}
