/*
 * Carries only the shared service response fields of a feedback call, flattening them to a Parcel
 * and rebuilding them through CREATOR. Each error or info map is written as a count followed by
 * key and value pairs. The debug list is written as a string list and the status by its enum name.
 * createFromParcel must read these in the same order they are written.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class FeedbackServiceResponse(
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK
) : BaseServiceResponse, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order here (input errors, output errors, info, debug context, status) must match
     * createFromParcel exactly, since the parcel carries no field names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // For example, the map {a=b} writes 1, then a, then b; an empty map writes only 0.
            writeInt(inputErrors.size)
            inputErrors.entries.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            writeInt(outputErrors.size)
            outputErrors.entries.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            writeInt(outputInfo.size)
            outputInfo.entries.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            writeStringList(debugContext)
            writeString(status.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<FeedbackServiceResponse> {
        override fun createFromParcel(parcel: Parcel): FeedbackServiceResponse = FeedbackServiceResponse(
            inputErrors = mutableMapOf<String, String>().apply {
                // The count is read once, as the range end, before any entry. Entries are read as
                // non-null, so a null string throws.
                for (i in 0..<parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            },
            outputErrors = mutableMapOf<String, String>().apply {
                for (i in 0..<parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            },
            outputInfo = mutableMapOf<String, String>().apply {
                for (i in 0..<parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            },
            debugContext = parcel.createStringArrayList()!!,
            status = ResponseStatus.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<FeedbackServiceResponse?> = arrayOfNulls(size)
    }
}
