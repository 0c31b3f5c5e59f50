/*
 * Carries one image's URLs, caption, category, room codes and category groups between Android
 * components as a Parcelable. writeToParcel writes the seven fields in declaration order and the
 * Parcel constructor reads them back in that same order, so any added or reordered field must
 * change both together.
 */
package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.CategoryGroup

data class ImageInfo(var imageURL: String? = null,
                     var thumbnailURL: String? = null,
                     var imgCaption: String? = null,
                     var categoryCode: String? = null,
                     var roomCodes: List<String>? = null,
                     var imageDescription: String? = null,
                     var categoryGroups: List<CategoryGroup>? = ArrayList()) : Parcelable {

    /**
     * Reads must match writeToParcel's order exactly; a list written as null comes back as null
     * from createStringArrayList or createTypedArrayList rather than as an empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.createTypedArrayList(CategoryGroup.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageURL)
        parcel.writeString(thumbnailURL)
        parcel.writeString(imgCaption)
        parcel.writeString(categoryCode)
        parcel.writeStringList(roomCodes)
        parcel.writeString(imageDescription)
        parcel.writeTypedList(categoryGroups)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The Android runtime looks up this object by the name CREATOR when unparcelling, and
     * createFromParcel hands the Parcel to the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<ImageInfo> {
        override fun createFromParcel(parcel: Parcel): ImageInfo {
            return ImageInfo(parcel)
        }

        override fun newArray(size: Int): Array<ImageInfo?> {
            return arrayOfNulls(size)
        }
    }

}
