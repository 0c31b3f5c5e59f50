package com.drabenix.androiddata.service.webapi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Fields relevant to displaying promotions on a hotel details page.
 *
 * @param ratePlanCode The rate plan code associated with the promo
 * @param title The promotional text
 * @param imageUrl The promotional image URL
 * @param bodyHtml The promotion's html content
 * @param strikeThrough The strike-through flag
 * @param matchesRequestDates Whether the promotion applies to the request dates
 * @param minLengthOfStay The minimum required length of stay, if any
 * @param maxLengthOfStay The max length of stay, if any
 */
data class HotelPromotion(
    var ratePlanCode: String?,
    var title: String?,
    var imageUrl: String?,
    var bodyHtml: String?,
    var strikeThrough: Boolean?,
    var matchesRequestDates: Boolean?,
    var minLengthOfStay: Int?,
    var maxLengthOfStay: Int?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelPromotion> = Creator()
    }

    class Creator : Parcelable.Creator<HotelPromotion> {
        override fun createFromParcel(source: Parcel): HotelPromotion {
            // Kotlin evaluates arguments left to right, so the constructor parameter order must
            // match the write order in writeToParcel.
            return HotelPromotion(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt() != 0,
                if (source.readInt() == 0) null else source.readInt(),
                if (source.readInt() == 0) null else source.readInt()
            )
        }

        override fun newArray(size: Int): Array<HotelPromotion?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any change to this order or encoding has to be made in createFromParcel as well.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(ratePlanCode)
            writeString(title)
            writeString(imageUrl)
            writeString(bodyHtml)
            if (strikeThrough == null) writeInt(0) else {
                writeInt(1)
                // Null was handled by the branch above, so the fallback here only satisfies the
                // type of the mutable property.
                writeInt(if (strikeThrough ?: false) 1 else 0)
            }
            if (matchesRequestDates == null) writeInt(0) else {
                writeInt(1)
                writeInt(if (matchesRequestDates ?: false) 1 else 0)
            }
            if (minLengthOfStay == null) writeInt(0) else {
                writeInt(1)
                writeInt(minLengthOfStay!!)
            }
            if (maxLengthOfStay == null) writeInt(0) else {
                writeInt(1)
                writeInt(maxLengthOfStay!!)
            }
        }
    }
}
