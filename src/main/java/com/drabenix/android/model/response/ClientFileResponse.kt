/*
 * Bundles a ClientFile with the standard service response fields (three string maps, debug lines
 * and a status) so the whole response can cross Android Parcel boundaries. writeToParcel writes
 * the fields in a fixed order and CREATOR.createFromParcel reads them back in exactly that order,
 * so the two methods must always change together. Each map travels as a count followed by
 * alternating key and value strings, and the status travels as its enum name.
 */
package com.drabenix.android.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.ClientFile
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponse

data class ClientFileResponse(
        val clientFile: ClientFile,
        override val inputErrors: Map<String, String> = emptyMap(),
        override val outputErrors: Map<String, String> = emptyMap(),
        override val outputInfo: Map<String, String> = emptyMap(),
        override val debugContext: List<String> = emptyList(),
        override val status: ResponseStatus = ResponseStatus.OK
): BaseServiceResponse, Parcelable {
    /**
     * Returns 0 because the bundle holds no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(clientFile, flags)

        // The count tells the reader how many pairs follow; a map {a=1, b=2} is written as 2, "a",
        // "1", "b", "2".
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
        // Only the enum name is written, so reading depends on the same constant name existing on
        // the receiving side.
        dest.writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ClientFileResponse> = object: Parcelable.Creator<ClientFileResponse> {
            override fun createFromParcel(parcel: Parcel): ClientFileResponse {
                // A null read fails this non-null cast and throws, since clientFile cannot be
                // absent.
                val clientFile = (parcel.readParcelable<ClientFile>(ClientFileResponse::class.java.classLoader) as ClientFile)

                var inputErrorsSize = parcel.readInt()
                val inputErrors: MutableMap<String, String> = mutableMapOf()
                repeat(inputErrorsSize) {
                    // Key is read before value to match the write order; a null string makes the
                    // !! throw.
                    inputErrors[parcel.readString()!!] = parcel.readString()!!
                }

                var outputErrorsSize = parcel.readInt()
                val outputErrors: MutableMap<String, String> = mutableMapOf()
                repeat(outputErrorsSize) {
                    outputErrors[parcel.readString()!!] = parcel.readString()!!
                }

                var outputInfoSize = parcel.readInt()
                val outputInfo = mutableMapOf<String, String>()
                repeat(outputInfoSize) {
                    outputInfo[parcel.readString()!!] = parcel.readString()!!
                }

                val debugContext = parcel.createStringArrayList()
                // valueOf throws IllegalArgumentException if the name matches no ResponseStatus
                // constant.
                val status = ResponseStatus.valueOf(parcel.readString()!!)
                return ClientFileResponse(
                        clientFile,
                        inputErrors,
                        outputErrors,
                        outputInfo,
                        debugContext!!,
                        status
                )
            }

            // Lets Parcel build typed arrays of this response when it is read as part of an array.
            override fun newArray(size: Int): Array<ClientFileResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
