/*
 * Holds a tax total with an optional currency code, and writes both to an Android Parcel and
 * rebuilds them from it.
 */
package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable

data class Taxes(val totalTax: Double = 0.0, val currencyCode: String? = null) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(totalTax)
        parcel.writeString(currencyCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Taxes> {
        override fun createFromParcel(parcel: Parcel): Taxes {
            // Reads the fields in the order they were written; TotalAmount also calls this
            // directly to read a nested Taxes inline.
            return Taxes(
                    parcel.readDouble(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<Taxes?> {
            return arrayOfNulls(size)
        }
    }
}
