/*
 * Carries three nullable strings, timeStamp, signature and keyAlias, alongside the shared error,
 * info, debug and status fields of a service response, and can be sent through an Android Parcel.
 * writeToParcel writes the three strings first, then each map as a count followed by key/value
 * pairs, then the debug list, then the status name. Creator.createFromParcel reads these back in
 * the same sequence. Changing the order in one method without the other shifts every later read.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class PaymentCardTokenMetadataServiceResponse(
    var timeStamp: String? = null,
    var signature: String? = null,
    var keyAlias: String? = null,
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK): BaseServiceResponse, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // writeString accepts null and readString returns it, so these fields are read back
        // without !!.
        dest.writeString(timeStamp)
        dest.writeString(signature)
        dest.writeString(keyAlias)
        dest.writeInt(inputErrors.size)
        // A map with two entries writes 2, then key1, value1, key2, value2.
        inputErrors.entries.forEach { dest.writeString(it.key); dest.writeString(it.value) }
        dest.writeInt(outputErrors.size)
        outputErrors.entries.forEach { dest.writeString(it.key); dest.writeString(it.value) }
        dest.writeInt(outputInfo.size)
        outputInfo.entries.forEach { dest.writeString(it.key); dest.writeString(it.value) }
        // createStringArrayList can only return null when a null list was written. This property
        // is non-null, so the !! on the reading side holds.
        dest.writeStringList(debugContext)
        // Only the enum name is stored. The reader maps it back with valueOf.
        dest.writeString(status.name)
    }

    class Creator : Parcelable.Creator<PaymentCardTokenMetadataServiceResponse> {
        override fun createFromParcel(source: Parcel): PaymentCardTokenMetadataServiceResponse {
            // These must be read first, in this order, to line up with writeToParcel.
            val timeStamp = source.readString()
            val signature = source.readString()
            val keyAlias = source.readString()
            val inputErrors = mutableMapOf<String, String>()
            // The key read happens before the value read. The map entries are non-null, so !!
            // holds for parcels written by writeToParcel.
            repeat(source.readInt()) { inputErrors[source.readString()!!] = source.readString()!! }
            val outputErrors = mutableMapOf<String, String>()
            repeat(source.readInt()) { outputErrors[source.readString()!!] = source.readString()!! }
            val outputInfo = mutableMapOf<String, String>()
            repeat(source.readInt()) { outputInfo[source.readString()!!] = source.readString()!! }
            val debugContext = source.createStringArrayList()!!
            val status = ResponseStatus.valueOf(source.readString()!!)
            return PaymentCardTokenMetadataServiceResponse(timeStamp, signature, keyAlias, inputErrors, outputErrors, outputInfo, debugContext, status)
        }

        override fun newArray(size: Int): Array<PaymentCardTokenMetadataServiceResponse?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * Android locates this static field when recreating the object from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<PaymentCardTokenMetadataServiceResponse> = Creator()
    }

}
