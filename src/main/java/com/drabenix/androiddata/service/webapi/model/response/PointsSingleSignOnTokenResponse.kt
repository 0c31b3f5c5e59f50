/*
 * Holds an optional token and the error maps, info map, debug list and status required by
 * BaseServiceResponse, and lets the response travel through an Android Parcel. writeToParcel
 * writes the fields in a fixed order and Creator.createFromParcel reads them back in that same
 * order, so a change to one must be mirrored in the other. Each map goes over as a count followed
 * by key/value string pairs.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.google.gson.annotations.SerializedName

data class PointsSingleSignOnTokenResponse(
    @SerializedName("t")
    val token: String? = null,
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = listOf(),
    override val status: ResponseStatus = ResponseStatus.OK
) : BaseServiceResponse, Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(token)
            // The count comes first so the reader knows how many key/value pairs follow.
            writeInt(inputErrors.size)
            inputErrors.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            writeInt(outputErrors.size)
            outputErrors.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            writeInt(outputInfo.size)
            outputInfo.forEach {
                writeString(it.key)
                writeString(it.value)
            }
            // Written as a length-prefixed list and read back by createStringArrayList.
            writeStringList(debugContext)
            // Status travels as its enum constant name, so renaming a constant breaks reading
            // older parcels.
            writeString(status.name)
        }
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents() = 0

    class Creator : Parcelable.Creator<PointsSingleSignOnTokenResponse> {
        override fun createFromParcel(parcel: Parcel): PointsSingleSignOnTokenResponse {
            val token = parcel.readString()
            val inputErrorsSize = parcel.readInt()
            // The written count serves as the initial capacity, and LinkedHashMap keeps the pairs
            // in written order.
            val inputErrors = LinkedHashMap<String, String>(inputErrorsSize)
            repeat(inputErrorsSize) {
                // Kotlin evaluates the index before the assigned value, so the key is read before
                // its value, matching the write order.
                inputErrors[parcel.readString()!!] = parcel.readString()!!
            }
            val outputErrorsSize = parcel.readInt()
            val outputErrors = LinkedHashMap<String, String>(outputErrorsSize)
            repeat(outputErrorsSize) {
                outputErrors[parcel.readString()!!] = parcel.readString()!!
            }
            val outputInfoSize = parcel.readInt()
            val outputInfo = LinkedHashMap<String, String>(outputInfoSize)
            repeat(outputInfoSize) {
                outputInfo[parcel.readString()!!] = parcel.readString()!!
            }
            return PointsSingleSignOnTokenResponse(
                token,
                inputErrors,
                outputErrors,
                outputInfo,
                parcel.createStringArrayList()!!,
                ResponseStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PointsSingleSignOnTokenResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PointsSingleSignOnTokenResponse> = Creator()
    }
}
