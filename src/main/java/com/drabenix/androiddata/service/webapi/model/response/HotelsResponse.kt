/*
 * Carries the hotels service result together with the shared error, info, debug and status fields,
 * and flattens it to an Android Parcel and back. writeToParcel writes each field in a fixed order,
 * and CREATOR.createFromParcel must read the fields in exactly that order. Adding, removing or
 * reordering a field on one side shifts every later read on the other.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.Place
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import java.util.LinkedHashMap

/**
 * Response for the hotels service
 *
 * @property[hotels] the [Hotel]s returned by the service
 * @property[placeCount] the number of [Place]s returned by the service
 * @property[totalPlaceCount] the total number of [Place]s which may be queried
 * @property[places] the [Place]s returned by the service
 */
data class HotelsResponse internal constructor(
    val hotels: List<Hotel> = emptyList(),
    val placeCount: Int = 0,
    val totalPlaceCount: Int = 0,
    val places: List<Place> = emptyList(),
    override val inputErrors: Map<String, String> = emptyMap(),
    override val outputErrors: Map<String, String> = emptyMap(),
    override val outputInfo: Map<String, String> = emptyMap(),
    override val debugContext: List<String> = emptyList(),
    override val status: ResponseStatus = ResponseStatus.OK) : BaseServiceResponse, Parcelable {

    /**
     * Returns 0, declaring that the flattened form holds no special objects such as file
     * descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        // Each list is written as its size followed by its elements, so createFromParcel can read
        // the size first and then that many elements; for example, 2 hotels write the int 2 and
        // then two parcelables.
        dest.writeInt(hotels.size)
        hotels.forEach {
            dest.writeParcelable(it, flags)
        }

        // These two ints are read back between the hotel and place lists, so they must stay at
        // this position.
        dest.writeInt(placeCount)
        dest.writeInt(totalPlaceCount)

        dest.writeInt(places.size)
        places.forEach {
            dest.writeParcelable(it, flags)
        }

        // Each map is written as its size followed by alternating key and value strings, which is
        // the layout the matching loops in createFromParcel expect.
        dest.writeInt(inputErrors.size)
        inputErrors.forEach { k, v ->
            dest.writeString(k)
            dest.writeString(v)
        }

        dest.writeInt(outputErrors.size)
        outputErrors.forEach { k, v ->
            dest.writeString(k)
            dest.writeString(v)
        }

        dest.writeInt(outputInfo.size)
        outputInfo.forEach { k, v ->
            dest.writeString(k)
            dest.writeString(v)
        }

        dest.writeStringList(debugContext)
        // The status is stored by its enum name, so renaming a ResponseStatus constant stops
        // valueOf from matching names written before the rename.
        dest.writeString(status.name)
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcel uses to
     * rebuild this type.
     */
    companion object CREATOR : Parcelable.Creator<HotelsResponse> {
        override fun createFromParcel(source: Parcel): HotelsResponse {

            val hotelSize = source.readInt()
            val hotels = ArrayList<Hotel>(hotelSize)
            // With a size of 0 the range 1..0 is empty and nothing is read; a null parcelable
            // makes !! throw instead of storing null.
            for (i in 1..hotelSize) {
                hotels.add(source.readParcelable<Hotel>(HotelsResponse::class.java.classLoader)!!)
            }

            val placeCount = source.readInt()
            val totalPlaceCount = source.readInt()

            val placesSize = source.readInt()
            val places = ArrayList<Place>(placesSize)
            for (i in 1..placesSize) {
                places.add(source.readParcelable<Place>(HotelsResponse::class.java.classLoader)!!)
            }

            val errorsSize = source.readInt()
            val inputErrors = LinkedHashMap<String, String>(errorsSize)
            for (i in 1..errorsSize) {
                inputErrors[source.readString()!!] = source.readString()!!
            }

            val outputErrorSize = source.readInt()
            val outputErrors = LinkedHashMap<String, String>(outputErrorSize)
            for (i in 1..outputErrorSize) {
                outputErrors[source.readString()!!] = source.readString()!!
            }

            val outputInfoSize = source.readInt()
            val outputInfo = LinkedHashMap<String, String>(outputInfoSize)
            for (i in 1..outputInfoSize) {
                outputInfo[source.readString()!!] = source.readString()!!
            }

            val debugContext = source.createStringArrayList()!!

            val status = ResponseStatus.valueOf(source.readString()!!)

            return HotelsResponse(
                hotels,
                placeCount,
                totalPlaceCount,
                places,
                inputErrors,
                outputErrors,
                outputInfo,
                debugContext,
                status
            )
        }

        override fun newArray(size: Int): Array<HotelsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
