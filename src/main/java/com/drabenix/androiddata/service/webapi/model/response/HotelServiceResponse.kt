/*
 * Carries a web API result holding an optional Hotel across Android parcels, together with the
 * common error, info, debug and status fields of BaseServiceResponse. writeToParcel and
 * Creator.createFromParcel must handle the fields in identical order. A Parcel holds no field
 * names, so a shift on either side misreads every field after it.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class HotelServiceResponse(
        val hotel: Hotel? = null,
        override val inputErrors: Map<String, String> = emptyMap(),
        override val outputErrors: Map<String, String> = emptyMap(),
        override val outputInfo: Map<String, String> = emptyMap(),
        override val debugContext: List<String> = emptyList(),
        override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeParcelable records the Hotel's class name before its contents and accepts null, so
        // no separate presence flag is needed.
        dest.writeParcelable(hotel, flags)

        // All three maps use the same size-then-pairs layout. An empty map writes only 0 and reads
        // back as an empty map.
        dest.writeInt(inputErrors.size)
        for (error in inputErrors) {
            dest.writeString(error.key)
            dest.writeString(error.value)
        }

        dest.writeInt(outputErrors.size)
        for (error in outputErrors) {
            dest.writeString(error.key)
            dest.writeString(error.value)
        }

        dest.writeInt(outputInfo.size)
        for (info in outputInfo) {
            dest.writeString(info.key)
            dest.writeString(info.value)
        }

        dest.writeStringList(debugContext)

        // Status is written last and read last, as its constant name. An unknown name makes
        // valueOf throw.
        dest.writeString(status.name)
    }

    class Creator : Parcelable.Creator<HotelServiceResponse> {
        override fun createFromParcel(parcel: Parcel): HotelServiceResponse {
            // The class loader resolves the Hotel class name stored by writeParcelable. The result
            // is null when null was written.
            val hotel = parcel.readParcelable<Hotel?>(HotelServiceResponse::class.java.classLoader)

            val inputErrorsSize = parcel.readInt()
            val inputErrors = mutableMapOf<String, String>()
            (0 until inputErrorsSize).forEach { _ ->
                val key = parcel.readString()
                val value = parcel.readString()
                inputErrors[key!!] = value!!
            }

            val outputErrorsSize = parcel.readInt()
            val outputErrors = mutableMapOf<String, String>()
            (0 until outputErrorsSize).forEach { _ ->
                val key = parcel.readString()
                val value = parcel.readString()
                outputErrors[key!!] = value!!
            }

            val outputInfoSize = parcel.readInt()
            val outputInfo = mutableMapOf<String, String>()
            (0 until outputInfoSize).forEach { _ ->
                val key = parcel.readString()
                val value = parcel.readString()
                outputInfo[key!!] = value!!
            }

            val debugContext = parcel.createStringArrayList()
            val status = ResponseStatus.valueOf(parcel.readString()!!)

            // The maps built above are mutable but are exposed through the read-only Map type of
            // the constructor.
            return HotelServiceResponse(hotel, inputErrors, outputErrors, outputInfo, debugContext!!, status)
        }

        override fun newArray(size: Int): Array<HotelServiceResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HotelServiceResponse> = Creator()
    }
}
