/*
 * Holds paging counts for a suggestion response and writes them to a Parcel as three ints.
 */
package com.drabenix.androiddata.service.webapi.model.autosuggest

import android.os.Parcel
import android.os.Parcelable

data class Header(
        val offset: Int = 0,
        var size: Int = 0,
        var totalCount: Int = 0)
    : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(offset)
        dest.writeInt(size)
        dest.writeInt(totalCount)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<Header> {

            override fun createFromParcel(parcel: Parcel): Header {
                // Arguments are read positionally as offset, size and totalCount, matching the
                // write order. Swapping either side would mix up the values.
                return Header(parcel.readInt(), parcel.readInt(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Header?> {
                return arrayOfNulls(size)
            }
        }
    }
}
