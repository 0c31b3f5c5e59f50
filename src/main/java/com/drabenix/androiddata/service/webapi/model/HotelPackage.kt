package com.drabenix.androiddata.service.webapi.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Data type for exposing "packages" associated with a Hotel. Packages are similar to promotions
 * in that they represent special offers associated with a specific hotel, and include a list of images.
 *
 * @param ratePlanCode The associated rate plan code
 * @param title The display title
 * @param name The human readable name
 * @param packageAbstractHtml The human readable description
 * @param bodyHtml A longer description
 * @param minimumStay The minimum required length of stay, if any
 * @param maximumStay The maximum allowed length of stay, if any
 * @param minimumArrival The minimum days from now
 * @param ratePlanCategoryCodes The rate plan category codes associated with the rate plan code
 * @param images A list of images for this package
 */
data class HotelPackage
/**
 * Java callers get overloads for the defaulted parameters, but every overload still requires name,
 * which has no default.
 */
@JvmOverloads
constructor(
    var ratePlanCode: String? = null,
    var title: String? = null,
    var name: String,
    var packageAbstractHtml: String? = null,
    var bodyHtml: String? = null,
    var minimumStay: Int? = null,
    var maximumStay: Int? = null,
    var minimumArrival: Int? = null,
    var ratePlanCategoryCodes: List<String>? = null,
    var images: List<Image>? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelPackage> = Creator()
    }

    class Creator : Parcelable.Creator<HotelPackage> {
        override fun createFromParcel(source: Parcel): HotelPackage {
            // Fields must be read in exactly the order writeToParcel writes them, because a Parcel
            // holds no field names.
            val ratePlanCode = source.readString()
            val title = source.readString()
            // name is non-null and always written, so its string is always present here.
            val name = source.readString()!!
            val packageAbstractHtml = source.readString()
            val bodyHtml = source.readString()
            // Each optional Int is a presence flag followed by the value only when the flag is 1.
            // For example, 3 is stored as 1, 3 and null as 0.
            val minimumStay = if (source.readInt() == 0) null else source.readInt()
            val maximumStay = if(source.readInt() == 0) null else source.readInt()
            val minimumArrival = if(source.readInt() == 0) null else source.readInt()
            // This pairs with writeStringList, which also carries a null list, so null comes back
            // as null.
            val ratePlanCategoryCodes = source.createStringArrayList()
            // Elements are read as written by writeParcelable and may be null
            val images = if(source.readInt() == 0) null else {
                // The count comes before the elements, so the list can be sized before reading.
                val count = source.readInt()
                ArrayList<Image?>(count).apply { repeat(count) {
                    add(source.readParcelable(HotelPackage::class.java.classLoader))
                }}
            }
            // The list is cast without checking its elements, so any null element is passed on
            // unchanged.
            @Suppress("UNCHECKED_CAST")
            return HotelPackage(
                ratePlanCode,
                title,
                name,
                packageAbstractHtml,
                bodyHtml,
                minimumStay,
                maximumStay,
                minimumArrival,
                ratePlanCategoryCodes,
                images as List<Image>?
            )
        }

        override fun newArray(size: Int): Array<HotelPackage?> {
            return arrayOfNulls(size)
        }
    }

    // No file descriptors are written, so no content flags are reported.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with (dest) {
            writeString(ratePlanCode)
            writeString(title)
            writeString(name)
            writeString(packageAbstractHtml)
            writeString(bodyHtml)
            if (minimumStay == null) writeInt(0) else {
                writeInt(1)
                writeInt(minimumStay!!)
            }
            if(maximumStay == null) writeInt(0) else {
                writeInt(1)
                writeInt(maximumStay!!)
            }
            if(minimumArrival == null) writeInt(0) else {
                writeInt(1)
                writeInt(minimumArrival!!)
            }
            writeStringList(ratePlanCategoryCodes)
            // The layout is a presence flag, then the element count, then each element written by
            // writeParcelable.
            if(images == null) writeInt(0) else {
                writeInt(1)
                writeInt(images!!.size)
                images!!.forEach{ writeParcelable(it, flags)}
            }
        }
    }
}
