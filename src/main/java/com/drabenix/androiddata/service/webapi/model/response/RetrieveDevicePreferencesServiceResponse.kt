/*
 * Carries a guest's id, country and list of GuestMobileDevice entries, plus the shared error,
 * info, debug and status fields, and sends them through an Android Parcel. writeToParcel writes
 * the fields in a fixed order and puts a size before the device list and before each map.
 * CREATOR.createFromParcel reads them back in the same order, so the two methods must always be
 * changed together.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.GuestMobileDevice
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class RetrieveDevicePreferencesServiceResponse(
        val guestId: String? = null,
        val mobileDevices: List<GuestMobileDevice> = emptyList(),
        val country: String? = null,
        override val inputErrors: Map<String, String> = emptyMap(),
        override val outputErrors: Map<String, String> = emptyMap(),
        override val outputInfo: Map<String, String> = emptyMap(),
        override val debugContext: List<String> = emptyList(),
        override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null, so a missing guestId or country reads back as null.
        dest.writeString(guestId)

        dest.writeInt(mobileDevices.size)
        // writeParcelable puts each device's class name before its data, so readParcelable can
        // rebuild it with this class's loader.
        mobileDevices.forEach { dest.writeParcelable(it, flags) }

        dest.writeString(country)

        // Each map is written as a count followed by key and value pairs. A count of 0 writes
        // nothing more, and the reader's 0..-1 range then reads nothing.
        dest.writeInt(inputErrors.size)
        inputErrors.entries.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }

        dest.writeInt(outputErrors.size)
        outputErrors.entries.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }

        dest.writeInt(outputInfo.size)
        outputInfo.entries.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }

        dest.writeStringList(debugContext)

        // The status goes by name, and ResponseStatus.valueOf on the reading side throws
        // IllegalArgumentException for a name it does not know.
        dest.writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RetrieveDevicePreferencesServiceResponse> {
            override fun createFromParcel(source: Parcel): RetrieveDevicePreferencesServiceResponse {

                val guestId = source.readString()

                val listSize = source.readInt()
                val mobileDevices = ArrayList<GuestMobileDevice>(listSize)
                for (i in 0..listSize - 1) {
                    // The element type comes from mobileDevices, and the !! throws
                    // NullPointerException if the parcel holds a null entry.
                    mobileDevices.add(source.readParcelable(RetrieveDevicePreferencesServiceResponse::class.java.classLoader)!!)
                }

                val country = source.readString()

                val inputErrorsSize = source.readInt()
                // LinkedHashMap restores entries in the order they were written.
                val inputErrors = LinkedHashMap<String, String>(inputErrorsSize)
                (0..inputErrorsSize - 1).forEach { inputErrors.put(source.readString()!!, source.readString()!!) }

                val outputErrorsSize = source.readInt()
                val outputErrors = LinkedHashMap<String, String>(outputErrorsSize)
                (0..outputErrorsSize - 1).forEach { outputErrors.put(source.readString()!!, source.readString()!!) }

                val outputInfoSize = source.readInt()
                val outputInfo = LinkedHashMap<String, String>(outputInfoSize)
                (0..outputInfoSize - 1).forEach { outputInfo.put(source.readString()!!, source.readString()!!) }

                // writeStringList always receives a non-null list, so a parcel from this class
                // yields a list here, and the !! meets the non-null debugContext parameter.
                val debugContext = source.createStringArrayList()!!

                val status = ResponseStatus.valueOf(source.readString()!!)

                return RetrieveDevicePreferencesServiceResponse(guestId, mobileDevices, country, inputErrors, outputErrors, outputInfo, debugContext, status)
            }

            override fun newArray(size: Int): Array<RetrieveDevicePreferencesServiceResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
