/*
 * Parcels a loyalty lookup result made of two nullable strings and a match flag, followed by the
 * common BaseServiceResponse fields. Values are written in declaration order and read back in that
 * same order by CREATOR. Both sides therefore share one layout, and reordering either side would
 * shift every later field.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class LoyaltyStatusServiceResponse(val guestId: String? = null,
                                        val loyaltyAccountStatus: String? = null,
                                        val match: Boolean = false,
                                        override val inputErrors: Map<String, String> = emptyMap(),
                                        override val outputErrors: Map<String, String> = emptyMap(),
                                        override val outputInfo: Map<String, String> = emptyMap(),
                                        override val debugContext: List<String> = emptyList(),
                                        override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // writeString accepts null and readString returns it unchanged, so these two nullable
        // fields need no null check on either side.
        writeString(guestId)
        writeString(loyaltyAccountStatus)
        // Parcel has no plain boolean writer used here, so the flag becomes 1 or 0.
        writeInt(if (match) 1 else 0)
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
        writeStringList(debugContext)
        writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyStatusServiceResponse> {
            override fun createFromParcel(source: Parcel) = with(source) {
                val guestId = readString()
                val loyaltyAccountStatus = readString()
                // Any nonzero value is treated as true, so a written 1 restores match = true.
                val match = readInt() != 0
                // Each map is read as a count followed by that many key/value string pairs,
                // mirroring the write loop. A null key or value fails on !!.
                val inputErrors = (0 until readInt()).associateTo(mutableMapOf()) { readString()!! to readString()!! }
                val outputErrors = (0 until readInt()).associateTo(mutableMapOf()) { readString()!! to readString()!! }
                val outputInfo = (0 until readInt()).associateTo(mutableMapOf()) { readString()!! to readString()!! }
                // This reads back the list written by writeStringList. The !! throws if the parcel
                // held a null list.
                val debugContext = createStringArrayList()!!
                // An unknown status name makes valueOf throw IllegalArgumentException.
                val status = ResponseStatus.valueOf(readString()!!)
                LoyaltyStatusServiceResponse(guestId, loyaltyAccountStatus, match, inputErrors, outputErrors, outputInfo, debugContext, status)
            }

            override fun newArray(size: Int) = arrayOfNulls<LoyaltyStatusServiceResponse>(size)
        }
    }
}
