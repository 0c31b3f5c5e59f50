/*
 * Holds a loyalty transaction summary together with a service response's error, info, debug and
 * status fields, and flattens them to and from an Android Parcel. writeToParcel writes the
 * summary, then three maps each as a count followed by key and value strings, then the debug list
 * and the status name. Creator.createFromParcel reads them back in exactly that order, so both
 * sides must change together.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.YourExtrasTransactionSummary
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class LoyaltyTransactionSummaryServiceResponse(
    val yourExtrasTransactionSummary: YourExtrasTransactionSummary? = null,
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK,
) : BaseServiceResponse, Parcelable {

    /**
     * Returns 0 to flag no special contents such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written first because createFromParcel reads it first, using this class's class loader.
        dest.writeParcelable(yourExtrasTransactionSummary, flags)

        // The count tells the reader how many pairs follow; two entries write 2 and then four
        // strings.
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

        // The reader applies !! to this list, so it must not come back null.
        dest.writeStringList(debugContext)
        // Stored as the enum name; valueOf throws if the name read matches no ResponseStatus
        // constant.
        dest.writeString(status.name)
    }

    class Creator: Parcelable.Creator<LoyaltyTransactionSummaryServiceResponse> {
        // Map entries are stored exactly as read from the parcel, without null checks.
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): LoyaltyTransactionSummaryServiceResponse {
            return LoyaltyTransactionSummaryServiceResponse(
                yourExtrasTransactionSummary = parcel.readParcelable(LoyaltyTransactionSummaryServiceResponse::class.java.classLoader),
                inputErrors = parcel.readInt().let { count ->
                    LinkedHashMap<String?, String?>(count).apply {
                        // The count comes from the matching writeInt and also sets the map's
                        // initial capacity.
                        repeat(count) {
                            // Kotlin evaluates arguments left to right, so the key is read before
                            // the value, matching the write order.
                            put(parcel.readString(), parcel.readString())
                        }
                    }
                } as Map<String, String>,
                outputErrors = parcel.readInt().let { count ->
                    LinkedHashMap<String?, String?>(count).apply {
                        repeat(count) {
                            put(parcel.readString(), parcel.readString())
                        }
                    }
                } as Map<String, String>,
                outputInfo = parcel.readInt().let { count ->
                    LinkedHashMap<String?, String?>(count).apply {
                        repeat(count) {
                            put(parcel.readString(), parcel.readString())
                        }
                    }
                } as Map<String, String>,
                debugContext = parcel.createStringArrayList()!!,
                status = ResponseStatus.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<LoyaltyTransactionSummaryServiceResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoyaltyTransactionSummaryServiceResponse> = Creator()
    }
}
