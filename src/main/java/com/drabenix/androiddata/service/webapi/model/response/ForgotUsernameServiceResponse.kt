/*
 * Carries a forgot-username web API result across Android parcels: an optional account status plus
 * the error, info, debug and status fields shared through BaseServiceResponse. writeToParcel
 * flattens each field in a fixed order, and Creator.createFromParcel reads them back in exactly
 * that order. A Parcel stores no field names, so a change on one side must be mirrored on the
 * other. The static CREATOR is how the platform finds Creator when unparcelling.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.enums.OnlineAccountStatus
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class ForgotUsernameServiceResponse(
        val onlineAccountStatus: OnlineAccountStatus? = null,
        override val inputErrors: Map<String, String> = emptyMap(),
        override val outputErrors: Map<String, String> = emptyMap(),
        override val outputInfo: Map<String, String> = emptyMap(),
        override val debugContext: List<String> = emptyList(),
        override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // An enum can't be written as null, so a leading 0 or 1 marks whether a name follows. The
        // reader checks this flag before reading any string.
        if (onlineAccountStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(onlineAccountStatus.name)
        }

        // Each map becomes its size followed by alternating key and value strings. For example,
        // two input errors write 2, k1, v1, k2, v2.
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

        // Enums travel by constant name, so valueOf on the reading side throws if the name matches
        // no constant.
        dest.writeString(status.name)
    }

    class Creator : Parcelable.Creator<ForgotUsernameServiceResponse> {
        override fun createFromParcel(parcel: Parcel): ForgotUsernameServiceResponse {
            val onlineAccountStatus: OnlineAccountStatus? = if (parcel.readInt() == 0) {
                null
            } else {
                OnlineAccountStatus.valueOf(parcel.readString()!!)
            }

            val inputErrorsSize = parcel.readInt()
            // mutableMapOf keeps insertion order, so the rebuilt maps iterate in the order the
            // writer used.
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

            // This reads back the list written by writeStringList. It is null only if a null list
            // was written, which the non-null field rules out.
            val debugContext = parcel.createStringArrayList()
            val status = ResponseStatus.valueOf(parcel.readString()!!)

            return ForgotUsernameServiceResponse(onlineAccountStatus, inputErrors, outputErrors, outputInfo, debugContext!!, status)
        }

        override fun newArray(size: Int): Array<ForgotUsernameServiceResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ForgotUsernameServiceResponse> = Creator()
    }
}
