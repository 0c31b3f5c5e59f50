/*
 * Describes a room amenity with a code, a description and an optional charge flag, and it can
 * travel in a Parcel. The nullable charge is written as a presence int, followed by a 0/1 value
 * only when present, and the creator reads that same sequence back.
 */
package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable

data class RoomAmenity(var code: String?, var description: String?, var charge: Boolean?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(description)
        // null writes only 0; true writes 1 then 1; false writes 1 then 0.
        if (charge == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (charge!!) 1 else 0)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomAmenity> = object : Parcelable.Creator<RoomAmenity> {
            override fun createFromParcel(source: Parcel): RoomAmenity = RoomAmenity(source.readString(), source.readString(), if (source.readInt() == 0) null else source.readInt() != 0)
            override fun newArray(size: Int): Array<RoomAmenity?> = arrayOfNulls(size)
        }
    }
}
