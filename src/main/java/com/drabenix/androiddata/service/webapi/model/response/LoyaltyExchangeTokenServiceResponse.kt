/*
 * Carries a token-exchange response, made of an optional token plus the shared error, info, debug
 * and status fields, through an Android Parcel. writeToParcel and Creator.createFromParcel must
 * use the same field order, with each map preceded by its entry count. Changing the order in one
 * method breaks decoding in the other.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class LoyaltyExchangeTokenServiceResponse(
        val token: String? = null,
        override val inputErrors: Map<String, String> = mapOf(),
        override val outputErrors: Map<String, String> = mapOf(),
        override val outputInfo: Map<String, String> = mapOf(),
        override val debugContext: List<String> = listOf(),
        override val status: ResponseStatus = ResponseStatus.OK)
    : BaseServiceResponse, Parcelable {
    companion object {
        /**
         * Android looks up this static field by the name CREATOR when it rebuilds the object.
         */
        @JvmField val CREATOR: Parcelable.Creator<LoyaltyExchangeTokenServiceResponse> = Creator()
    }

    class Creator : Parcelable.Creator<LoyaltyExchangeTokenServiceResponse> {
        // Entries are read as written, without null checks on keys or values
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LoyaltyExchangeTokenServiceResponse {
            // The token is read first and may be null. Then each map reads its count n and that
            // many key and value pairs, so a count of 0 gives an empty map.
            return LoyaltyExchangeTokenServiceResponse(parcel.readString(),
                    (0..parcel.readInt() - 1).associate { parcel.readString() to parcel.readString() } as Map<String, String>,
                    (0..parcel.readInt() - 1).associate { parcel.readString() to parcel.readString() } as Map<String, String>,
                    (0..parcel.readInt() - 1).associate { parcel.readString() to parcel.readString() } as Map<String, String>,
                    parcel.createStringArrayList()!!,
                    ResponseStatus.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<LoyaltyExchangeTokenServiceResponse?> {
            return kotlin.arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The token goes first to match the reader, and a null token is written as null.
        dest.writeString(token)
        // The entry count comes before the pairs so the reader knows how many to loop over. The
        // same holds for the two maps below.
        dest.writeInt(inputErrors.size)
        inputErrors.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(outputErrors.size)
        outputErrors.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(outputInfo.size)
        outputInfo.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeStringList(debugContext)
        // Writing the enum by name pairs with the valueOf call in createFromParcel.
        dest.writeString(status.name)
    }
}
