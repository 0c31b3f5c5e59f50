/*
 * Carries four nullable strings (key alias, response timestamp, signature and token) between
 * Android components as an immutable Parcelable, each written and read as a plain string.
 */
package com.drabenix.androiddata.service.webapi.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentCardTokenizationResponseData(
    val keyAlias: String? = null,
    val responseTimeStamp: String? = null,
    val responseSignature: String? = null,
    val token: String? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Write order defines the parcel layout. Because all four fields are strings, a mismatch with
     * CREATOR would silently swap values instead of failing.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(keyAlias)
        dest.writeString(responseTimeStamp)
        dest.writeString(responseSignature)
        dest.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<PaymentCardTokenizationResponseData> {
                // Positional reads fill the constructor in the order keyAlias, responseTimeStamp,
                // responseSignature, token, which must match writeToParcel.
                override fun createFromParcel(parcel: Parcel): PaymentCardTokenizationResponseData = PaymentCardTokenizationResponseData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )

                override fun newArray(size: Int): Array<PaymentCardTokenizationResponseData?> = arrayOfNulls(size)
            }
    }
}
