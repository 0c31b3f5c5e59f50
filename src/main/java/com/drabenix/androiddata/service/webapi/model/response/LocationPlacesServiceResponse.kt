/*
 * Carries a page of places together with error and info maps, debug lines and a status, and moves
 * it through an Android Parcel. writeToParcel writes the fields in a fixed order, with a count
 * before each list or map. CREATOR.createFromParcel reads them back in exactly that order, so the
 * two must always change together.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.Place
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

data class LocationPlacesServiceResponse @JvmOverloads constructor(
        val placeCount: Int = 0,
        val totalPlaceCount: Int = 0,
        val places: List<Place> = listOf(),
        override val inputErrors: Map<String, String> = mapOf(),
        override val outputErrors: Map<String, String> = mapOf(),
        override val outputInfo: Map<String, String> = mapOf(),
        override val debugContext: List<String> = listOf(),
        override val status: ResponseStatus = ResponseStatus.OK
) : Parcelable, BaseServiceResponse {

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(placeCount)
        parcel.writeInt(totalPlaceCount)
        // The size goes before the entries so the reader knows how many to read; an empty list
        // writes just 0.
        parcel.writeInt(places.count())
        for (place in places) {
            parcel.writeParcelable(place, flags)
        }
        // Each map is written as its size followed by alternating key and value, so
        // {"a":"x","b":"y"} becomes 2, "a", "x", "b", "y" in the map's iteration order.
        parcel.writeInt(inputErrors.count())
        for ((key, value) in inputErrors) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeInt(outputErrors.count())
        for ((key, value) in outputErrors) {
            parcel.writeString(key)
            parcel.writeString(value)
        }
        parcel.writeInt(outputInfo.count())
        for ((key, value) in outputInfo) {
            parcel.writeString(key)
            parcel.writeString(value)
        }

        // writeStringList stores its own length, so no separate count is written here.
        parcel.writeStringList(debugContext)
        // The status travels as its enum constant name, which the reader turns back with valueOf.
        parcel.writeString(status.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationPlacesServiceResponse> = object : Parcelable.Creator<LocationPlacesServiceResponse> {
            // Entries are read as written, without null checks
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): LocationPlacesServiceResponse {
                val placeCount = source.readInt()
                val totalPlaceCount = source.readInt()

                val placesSize = source.readInt()
                val places = mutableListOf<Place?>()
                // The range 1..placesSize is empty when the count is 0 or negative, so nothing is
                // read.
                for (i in 1..placesSize) {
                    // This class's loader is passed so the Parcel can locate Place's creator.
                    places.add(source.readParcelable(LocationPlacesServiceResponse::class.java.classLoader))
                }

                val inputErrorsCount = source.readInt()
                val inputErrors = mutableMapOf<String?, String?>()
                for (i in 1..inputErrorsCount) {
                    // Kotlin evaluates arguments left to right, so the key is read before its
                    // value; a repeated key keeps the last value.
                    inputErrors.put(source.readString(), source.readString())
                }

                val outputErrorsCount = source.readInt()
                val outputErrors = mutableMapOf<String?, String?>()
                for (i in 1..outputErrorsCount) {
                    outputErrors.put(source.readString(), source.readString())
                }

                val outputInfoCount = source.readInt()
                val outputInfo = mutableMapOf<String?, String?>()
                for (i in 1..outputInfoCount) {
                    outputInfo.put(source.readString(), source.readString())
                }

                val debugContext = source.createStringArrayList()!!
                // valueOf throws IllegalArgumentException if the written name matches no constant.
                val status = ResponseStatus.valueOf(source.readString()!!)

                return LocationPlacesServiceResponse(placeCount, totalPlaceCount, places as List<Place>,
                        inputErrors as Map<String, String>, outputErrors as Map<String, String>,
                        outputInfo as Map<String, String>, debugContext, status)
            }

            // newArray returns nulls only, which the Parcelable contract fills later.
            override fun newArray(size: Int) = arrayOfNulls<LocationPlacesServiceResponse>(size)
        }
    }
}
