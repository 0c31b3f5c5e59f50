/*
 * Holds a push activity tracking result (an optional message plus the shared error, info, debug
 * and status fields) and moves it through an Android Parcel. Writing and reading follow one fixed
 * field order, so both sides must change together.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class PushActivityTrackingServiceResponse(
    val message: String? = null,
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK,
): BaseServiceResponse, Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so a missing message round-trips
        // without a presence flag.
        parcel.writeString(message)

        // Each map is written as its entry count followed by alternating keys and values; on read,
        // a count of 0 makes the range 1..0 empty, so no strings are consumed.
        parcel.writeInt(inputErrors.count())
        inputErrors.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }

        parcel.writeInt(outputErrors.count())
        outputErrors.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }

        parcel.writeInt(outputInfo.count())
        outputInfo.forEach {
            parcel.writeString(it.key)
            parcel.writeString(it.value)
        }

        parcel.writeStringList(debugContext)

        // Stored by enum name; an unrecognised name makes valueOf throw when reading.
        parcel.writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushActivityTrackingServiceResponse> = object : Parcelable.Creator<PushActivityTrackingServiceResponse> {
            // Map entries are stored exactly as read from the parcel.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel) = with(source) {
                PushActivityTrackingServiceResponse(
                    message = readString(),
                    inputErrors = (1..readInt()).associate { readString() to readString() } as Map<String, String>,
                    outputErrors = (1..readInt()).associate { readString() to readString() } as Map<String, String>,
                    outputInfo = (1..readInt()).associate { readString() to readString() } as Map<String, String>,
                    debugContext = createStringArrayList()!!,
                    status = ResponseStatus.valueOf(readString()!!),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PushActivityTrackingServiceResponse>(size)
        }
    }

}
