/*
 * Carries a response made of location images plus the shared error, info, debug and status fields,
 * and converts it to and from an Android Parcel. writeToParcel writes the image count and each
 * image, then each map as its size and key/value pairs, then the debug strings and the status
 * name. Creator.createFromParcel reads the same sequence back positionally.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.LocationImage
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class LocationImagesServiceResponse(val locationImages: List<LocationImage> = emptyList(),
                                         override val inputErrors: Map<String, String> = emptyMap(),
                                         override val outputErrors: Map<String, String> = emptyMap(),
                                         override val outputInfo: Map<String, String> = emptyMap(),
                                         override val debugContext: List<String> = emptyList(),
                                         override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {
    override fun describeContents() = 0

    /**
     * The sequence of writes here must match the argument order in createFromParcel exactly.
     * Nothing else tells the reader which value is which.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // The reader repeats its image read this many times. An empty list writes only the 0, and
        // the reader then adds nothing.
        writeInt(locationImages.size)
        locationImages.forEach { writeParcelable(it, flags) }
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
        // The name is turned back with ResponseStatus.valueOf, so a name the reader does not know
        // makes it throw.
        writeString(status.name)
    }

    class Creator : Parcelable.Creator<LocationImagesServiceResponse> {

        override fun createFromParcel(source: Parcel) =
                with(source) {
                    LocationImagesServiceResponse(mutableListOf<LocationImage>().apply {
                        repeat(readInt()) {
                            // This class's loader resolves the LocationImage type. A null image
                            // read back throws at the assertion instead of being added.
                            add(readParcelable<LocationImage>(LocationImagesServiceResponse::class.java.classLoader)!!)
                        }
                    },
                            mutableMapOf<String, String>().apply {
                                repeat(readInt()) {
                                    put(readString()!!, readString()!!)
                                }
                            },
                            mutableMapOf<String, String>().apply {
                                repeat(readInt()) {
                                    put(readString()!!, readString()!!)
                                }
                            },
                            mutableMapOf<String, String>().apply {
                                repeat(readInt()) {
                                    put(readString()!!, readString()!!)
                                }
                            },
                            createStringArrayList()!!,
                            ResponseStatus.valueOf(readString()!!))
                }

        override fun newArray(size: Int): Array<LocationImagesServiceResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationImagesServiceResponse> = Creator()
    }
}
