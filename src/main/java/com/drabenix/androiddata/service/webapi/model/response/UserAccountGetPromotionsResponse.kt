/*
 * Flattens a promotions response into an Android Parcel and rebuilds it in the same field order:
 * promotions, image rendition info, the three string maps, the debug list, then the status.
 * writeToParcel and Creator.createFromParcel form a matched pair, so any field added, removed or
 * reordered on one side must be mirrored on the other. The two nullable fields each get a leading
 * 0/1 presence flag. Each map is written as a count followed by key/value pairs.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.CustomerPromotion
import com.drabenix.androiddata.service.webapi.model.ImageRenditionInformation
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class UserAccountGetPromotionsResponse(
    val promotions: List<CustomerPromotion>? = null,
    val imageRenditionInformation: ImageRenditionInformation? = null,
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK
) : BaseServiceResponse, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag tells null apart from empty: null writes only 0, listOf(a, b) writes 1,
        // 2, a, b, and an empty list writes 1, 0 and comes back as an empty list.
        if (promotions == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(promotions.size)
            promotions.forEach { parcel.writeParcelable(it, flags) }
        }
        if (imageRenditionInformation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // This calls the object's own writeToParcel, so no class name goes in; the reader must
            // therefore use ImageRenditionInformation.CREATOR directly rather than readParcelable.
            imageRenditionInformation.writeToParcel(parcel, flags)
        }

        parcel.writeInt(inputErrors.size)
        inputErrors.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeInt(outputErrors.size)
        outputErrors.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeInt(outputInfo.size)
        outputInfo.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }
        parcel.writeStringList(debugContext)
        // The enum is stored by name, so reading back a name that no longer exists in
        // ResponseStatus makes valueOf throw.
        parcel.writeString(status.name)
    }

    @Suppress("UNCHECKED_CAST")
    class Creator : Parcelable.Creator<UserAccountGetPromotionsResponse> {
        override fun createFromParcel(parcel: Parcel): UserAccountGetPromotionsResponse {
            // Reads one count and then that many key/value pairs; the three calls below must run
            // in write order (input, output, info), and Kotlin evaluates the arguments left to
            // right.
            fun readMap() =
                (0 until parcel.readInt()).associate { parcel.readString() to parcel.readString() } as Map<String, String>

            val promotions: List<CustomerPromotion>?
            if (parcel.readInt() == 0) {
                promotions = null
            } else {
                // The count read here is the second int, after the presence flag.
                promotions =
                    (0 until parcel.readInt()).map { parcel.readParcelable<CustomerPromotion>(UserAccountGetPromotionsResponse::class.java.classLoader) } as List<CustomerPromotion>
            }

            val imageRenditionInformation: ImageRenditionInformation? =
                if (parcel.readInt() == 0) null
                else ImageRenditionInformation.CREATOR.createFromParcel(parcel)
            return UserAccountGetPromotionsResponse(
                promotions,
                imageRenditionInformation,
                readMap(),
                readMap(),
                readMap(),
                parcel.createStringArrayList()!!,
                ResponseStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<UserAccountGetPromotionsResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserAccountGetPromotionsResponse> = Creator()
    }
}
