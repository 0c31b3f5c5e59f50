/*
 * Carries an optional video URL and category code as two Parcel strings; the secondary constructor
 * reads them back in the order writeToParcel writes them.
 */
package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable

data class VideoInfo(var url: String? = null, var categoryCode: String? = null) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeString(categoryCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CATEGORY_VIRTUAL_TOUR = "VirtualTour"

        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoInfo> {
            override fun createFromParcel(parcel: Parcel): VideoInfo {
                return VideoInfo(parcel)
            }

            override fun newArray(size: Int): Array<VideoInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
