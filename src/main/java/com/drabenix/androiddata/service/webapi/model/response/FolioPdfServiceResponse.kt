/*
 * Carries a file path plus the shared error, info, debug and status fields of BaseServiceResponse,
 * and passes it between Android components as a Parcelable. writeToParcel flattens every field
 * into a fixed sequence of ints and strings. Creator.createFromParcel reads that same sequence
 * back in the same order, so adding or reordering a field in one of them requires the same change
 * in the other. CREATOR is where Android finds the Creator.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class FolioPdfServiceResponse @JvmOverloads constructor(
    val filePath: String,
    override val inputErrors: Map<String, String> = mapOf(),
    override val outputErrors: Map<String, String> = mapOf(),
    override val outputInfo: Map<String, String> = mapOf(),
    override val debugContext: List<String> = listOf(),
    override val status: ResponseStatus = ResponseStatus.OK
): BaseServiceResponse, Parcelable {

    /**
     * Writes filePath, the three maps, debugContext and status in exactly the order
     * createFromParcel reads them, because a mismatch would shift every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(filePath)
            // For example, inputErrors of {"a" to "x"} is written as 1, "a", "x", and an empty map
            // writes only 0.
            run {
                val keys = inputErrors.keys
                writeInt(keys.size)
                keys.forEach {
                    writeString(it)
                    writeString(inputErrors[it])
                }
            }
            run {
                val keys = outputErrors.keys
                writeInt(keys.size)
                keys.forEach {
                    writeString(it)
                    writeString(outputErrors[it])
                }
            }
            run {
                val keys = outputInfo.keys
                writeInt(keys.size)
                keys.forEach {
                    writeString(it)
                    writeString(outputInfo[it])
                }
            }
            writeStringList(debugContext)
            // Stored by constant name, so ResponseStatus.valueOf on the read side throws
            // IllegalArgumentException for any name that is not one of its constants.
            writeString(status.name)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<FolioPdfServiceResponse> {
        // Each map is written as its size followed by key/value pairs
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): FolioPdfServiceResponse {
            return FolioPdfServiceResponse(
                parcel.readString()!!,
                parcel.readInt().let { count ->
                    LinkedHashMap<String?, String?>(count).apply {
                        // A count of 0 yields an empty map, and LinkedHashMap keeps the pairs in
                        // the order they were written.
                        repeat(count) {
                            put(
                                parcel.readString(),
                                parcel.readString(),
                            )
                        }
                    }
                } as Map<String, String>,
                parcel.readInt().let { count ->
                    LinkedHashMap<String?, String?>(count).apply {
                        repeat(count) {
                            put(
                                parcel.readString(),
                                parcel.readString(),
                            )
                        }
                    }
                } as Map<String, String>,
                parcel.readInt().let { count ->
                    LinkedHashMap<String?, String?>(count).apply {
                        repeat(count) {
                            put(
                                parcel.readString(),
                                parcel.readString(),
                            )
                        }
                    }
                } as Map<String, String>,
                parcel.createStringArrayList()!!,
                ResponseStatus.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<FolioPdfServiceResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FolioPdfServiceResponse> = Creator()
    }
}
