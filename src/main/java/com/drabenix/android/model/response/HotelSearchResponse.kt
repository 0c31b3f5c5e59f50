/*
 * Carries hotel search results, an optional point of interest plus a list of HotelInfo, together
 * with the standard service response fields, so they can be passed through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel share one fixed field order that both must keep.
 * Hotels are written inline through HotelInfo's own writeToParcel and read back through
 * HotelInfo.CREATOR, so no class name is stored per hotel. Maps are a count followed by key/value
 * string pairs, and the status is stored by enum name.
 */
package com.drabenix.android.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.android.model.HotelInfo
import com.drabenix.android.model.Place
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponse

data class HotelSearchResponse(
        val poi: Place? = null,
        val hotels: List<HotelInfo> = emptyList(),
        override val inputErrors: Map<String, String> = emptyMap(),
        override val outputErrors: Map<String, String> = emptyMap(),
        override val outputInfo: Map<String, String> = emptyMap(),
        override val debugContext: List<String> = emptyList(),
        override val status: ResponseStatus = ResponseStatus.OK
): BaseServiceResponse, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable accepts null, so a missing poi is written as a null marker rather than
        // skipped.
        dest.writeParcelable(poi, flags)
        dest.writeInt(hotels.size)
        // Inline writes with a leading count; the reader must use HotelInfo.CREATOR, since no type
        // information precedes each item.
        hotels.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(inputErrors.size)
        inputErrors.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeInt(outputErrors.size)
        outputErrors.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeInt(outputInfo.size)
        outputInfo.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeStringList(debugContext)
        dest.writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelSearchResponse> = object: Parcelable.Creator<HotelSearchResponse> {
            override fun createFromParcel(parcel: Parcel): HotelSearchResponse {
                // Casting to the nullable Place? lets a null written for poi come back as null.
                val poi = parcel.readParcelable(HotelSearchResponse::class.java.classLoader) as Place?
                val hotelSize = parcel.readInt()
                // MutableList calls the lambda once per index in order, so 3 hotels means three
                // consecutive reads consuming exactly what each writeToParcel produced.
                val hotels = MutableList(hotelSize) {
                    HotelInfo.CREATOR.createFromParcel(parcel)
                }
                val inputErrorsSize = parcel.readInt()
                val inputErrors = mutableMapOf<String, String>()
                repeat(inputErrorsSize) {
                    inputErrors[parcel.readString()!!] = parcel.readString()!!
                }
                val outputErrorsSize = parcel.readInt()
                val outputErrors = mutableMapOf<String, String>()
                repeat(outputErrorsSize) {
                    outputErrors[parcel.readString()!!] = parcel.readString()!!
                }
                val outputInfoSize = parcel.readInt()
                val outputInfo = mutableMapOf<String, String>()
                repeat(outputInfoSize) {
                    outputInfo[parcel.readString()!!] = parcel.readString()!!
                }
                // Pairs with writeStringList; the !! assumes a list was written, which holds
                // because debugContext is non-null.
                val debugContext = parcel.createStringArrayList()!!
                // Throws IllegalArgumentException if the stored name matches no ResponseStatus
                // constant.
                val status = ResponseStatus.valueOf(parcel.readString()!!)
                return HotelSearchResponse(
                        poi,
                        hotels,
                        inputErrors,
                        outputErrors,
                        outputInfo,
                        debugContext,
                        status
                )
            }

            // Lets Parcel create typed arrays of this response when reading arrays.
            override fun newArray(size: Int): Array<HotelSearchResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
