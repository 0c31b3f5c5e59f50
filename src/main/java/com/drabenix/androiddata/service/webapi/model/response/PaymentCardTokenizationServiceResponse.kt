/*
 * Carries a card tokenization result with the shared error, info, debug and status fields, and
 * moves it through an Android Parcel. writeToParcel and CREATOR.createFromParcel are a pair: the
 * reader takes values in exactly the write order, so adding, removing or moving a field means
 * changing both, or every later read shifts. The optional data object and each Fault are written
 * by their own writeToParcel and read by their own CREATOR within the same stream.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.PaymentCardTokenizationResponseData
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class PaymentCardTokenizationServiceResponse @JvmOverloads constructor(
    val data: PaymentCardTokenizationResponseData? = null,
    var faults: List<Fault> = emptyList(),
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK,
): BaseServiceResponse, Parcelable {

    data class Fault(
        val message: String,
        val propertyPath: String,
    ): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
            parcel.writeString(propertyPath)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Fault> = object : Parcelable.Creator<Fault> {
                override fun createFromParcel(source: Parcel) = Fault(
                    source.readString()!!,
                    source.readString()!!,
                )

                override fun newArray(size: Int) = arrayOfNulls<Fault>(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 1 or 0 tells the reader whether a data record follows, so it skips the nested
        // read when data is null.
        data?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)

        // Each list and map is prefixed by its size so the reader knows how many records to
        // consume; a two-entry map becomes 2, key1, value1, key2, value2.
        parcel.writeInt(faults.size)
        faults.forEach {
            it.writeToParcel(parcel, flags)
        }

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

        // Status is stored by enum name; valueOf throws IllegalArgumentException on read if no
        // ResponseStatus constant has that name.
        parcel.writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCardTokenizationServiceResponse> = object : Parcelable.Creator<PaymentCardTokenizationServiceResponse> {
            // Map entries are stored exactly as read from the parcel.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel) = with(source) {
                PaymentCardTokenizationServiceResponse(
                    data = if (readInt() == 0) null else PaymentCardTokenizationResponseData.CREATOR.createFromParcel(source),
                    faults = (1..readInt()).map { Fault.CREATOR.createFromParcel(source) },
                    inputErrors = (1..readInt()).associate { readString() to readString() } as Map<String, String>,
                    outputErrors = (1..readInt()).associate { readString() to readString() } as Map<String, String>,
                    outputInfo = (1..readInt()).associate { readString() to readString() } as Map<String, String>,
                    debugContext = createStringArrayList()!!,
                    status = ResponseStatus.valueOf(readString()!!),
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<PaymentCardTokenizationServiceResponse>(size)
        }
    }
}
