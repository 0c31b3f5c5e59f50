/*
 * Holds a distance as a numeric value with optional units and carries it through a Parcel. It
 * writes and reads the two fields in the same order. Without a value, distance defaults to 0.0.
 */
package com.drabenix.androiddata.service.webapi.model.autosuggest

import android.os.Parcel
import android.os.Parcelable

data class Distance(
        val units: String? = null,
        val distance: Double = 0.0
) : Parcelable {
    /**
     * Reads units then distance, matching writeToParcel below.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readDouble()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(units)
        writeDouble(distance)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Distance> = object : Parcelable.Creator<Distance> {
            override fun createFromParcel(source: Parcel): Distance = Distance(source)
            override fun newArray(size: Int): Array<Distance?> = arrayOfNulls(size)
        }
    }
}
