/*
 * Holds the result of a cancel-reservation call (a cancellation id plus the shared
 * BaseServiceResponse fields) and moves it through an Android Parcel. writeToParcel writes the id,
 * then three maps, then the debug list and the status name. Each map is written as a count
 * followed by key and value strings. Creator.createFromParcel reads the same values back in
 * exactly that order, so the two methods must always change together.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class CancelReservationServiceResponse(val cancellationId: String? = null,
                                            override val inputErrors: Map<String, String> = emptyMap(),
                                            override val outputErrors: Map<String, String> = emptyMap(),
                                            override val outputInfo: Map<String, String> = emptyMap(),
                                            override val debugContext: List<String> = emptyList(),
                                            override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelReservationServiceResponse> = Creator()
    }

    class Creator : Parcelable.Creator<CancelReservationServiceResponse> {
        // Entries are read as written, without null checks on keys or values
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CancelReservationServiceResponse {
            // Kotlin evaluates arguments left to right, so each read lands on the constructor
            // parameter that matches its position in writeToParcel.
            return CancelReservationServiceResponse(
                    parcel.readString(),
                    parcel.readInt().let { count ->
                        LinkedHashMap<String?, String?>(count).also { map ->
                            for (i in 0 until count) {
                                // The key is read before the value, as they were written, and
                                // LinkedHashMap keeps the entries in written order, sized up front
                                // from count.
                                map[parcel.readString()] = parcel.readString()
                            }
                        } as Map<String, String>
                    },
                    parcel.readInt().let { count ->
                        LinkedHashMap<String?, String?>(count).also { map ->
                            for (i in 0 until count) {
                                map[parcel.readString()] = parcel.readString()
                            }
                        } as Map<String, String>
                    }, parcel.readInt().let { count ->
                LinkedHashMap<String?, String?>(count).also { map ->
                    for (i in 0 until count) {
                        map[parcel.readString()] = parcel.readString()
                    }
                } as Map<String, String>
            }, parcel.createStringArrayList()!!, ResponseStatus.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<CancelReservationServiceResponse?> = arrayOfNulls(size)
    }

    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(cancellationId)
        // Each map goes as its size followed by alternating key and value strings, so a map of two
        // entries becomes 2 and then four strings.
        dest.writeInt(inputErrors.size)
        inputErrors.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeInt(outputErrors.size)
        outputErrors.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeInt(outputInfo.size)
        outputInfo.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeStringList(debugContext)
        // The status travels as its enum name and is rebuilt with valueOf, which throws if the
        // name matches no ResponseStatus constant.
        dest.writeString(status.name)
    }
}
