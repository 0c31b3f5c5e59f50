/*
 * Carries a search response of hotels and places plus the shared error, info, debug and status
 * fields, and converts it to and from an Android Parcel. writeToParcel lays the fields out in one
 * fixed sequence, writing each list or map as a count followed by its entries, and
 * Creator.createFromParcel reads them back in exactly that sequence. Because nothing in the parcel
 * labels the fields, the writer and the reader have to be changed together. The static CREATOR is
 * the entry point Android uses to rebuild an instance.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.Place
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class LocationHotelsServiceResponse(val hotelId: String? = null,
                                         val hotelCount: Int = 0,
                                         val totalHotelCount: Int = 0,
                                         val hotels: List<Hotel> = emptyList(),
                                         val placeCount: Int = 0,
                                         val totalPlaceCount: Int = 0,
                                         val places: List<Place> = emptyList(),
                                         override val inputErrors: Map<String, String> = emptyMap(),
                                         override val outputErrors: Map<String, String> = emptyMap(),
                                         override val outputInfo: Map<String, String> = emptyMap(),
                                         override val debugContext: List<String> = emptyList(),
                                         override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {

    override fun describeContents() = 0

    /**
     * The order of these writes is the format, and the reader is positional. Adding or moving one
     * write without the matching read shifts every later value.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(hotelId)
        writeInt(hotelCount)
        writeInt(totalHotelCount)
        // The reader sizes its loop from this length, not from hotelCount, which is written
        // separately above and may differ from it.
        writeInt(hotels.size)
        hotels.forEach { writeParcelable(it, flags) }
        writeInt(placeCount)
        writeInt(totalPlaceCount)
        writeInt(places.size)
        places.forEach { writeParcelable(it, flags) }
        // A map is written as its size followed by alternating key and value strings. For example,
        // two entries give an int 2 and then four strings.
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
        // The status is written by enum name, and valueOf on the reading side throws for any name
        // it does not recognise.
        writeString(status.name)
    }


    class Creator : Parcelable.Creator<LocationHotelsServiceResponse> {

        /**
         * Constructor arguments are evaluated left to right, so the reads happen in the same order
         * as the writes in writeToParcel.
         */
        override fun createFromParcel(source: Parcel) = with(source) {
            LocationHotelsServiceResponse(
                    readString(),
                    readInt(),
                    readInt(),
                    mutableListOf<Hotel>().apply {
                        repeat(readInt()) {
                            // A null entry read back here becomes a NullPointerException through
                            // the assertion, rather than a null inside the list.
                            add(readParcelable(LocationHotelsServiceResponse::class.java.classLoader)!!)
                        }
                    },
                    readInt(),
                    readInt(),
                    mutableListOf<Place>().apply {
                        repeat(readInt()) {
                            add(readParcelable(LocationHotelsServiceResponse::class.java.classLoader)!!)
                        }
                    },
                    mutableMapOf<String, String>().apply {
                        repeat(readInt()) {
                            // The key is read before the value, matching the writer.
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
                    ResponseStatus.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int): Array<LocationHotelsServiceResponse?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationHotelsServiceResponse> = Creator()
    }
}
