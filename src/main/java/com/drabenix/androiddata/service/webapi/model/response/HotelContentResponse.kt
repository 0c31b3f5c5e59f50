/*
 * Holds hotel content returned by the web API (an optional alerts object, six lists of categorized
 * content, three string maps of errors and info, debug lines and a status), with JSON keys mapped
 * by Gson annotations, and lets it be passed between Android components as a Parcelable.
 * writeToParcel writes every field in a fixed order, putting a size before each list and map.
 * Creator.createFromParcel reads them back in that same order and passes them to the constructor
 * by position. Any field added, removed or reordered must change both methods in step, or the
 * reads will shift.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable

import com.drabenix.androiddata.service.webapi.model.HotelAlerts
import com.drabenix.androiddata.service.webapi.model.HotelCategorizedCMS
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

import com.google.gson.annotations.SerializedName

/**
 * The order of constructor parameters matters: createFromParcel supplies all eleven arguments by
 * position, not by name.
 */
data class HotelContentResponse(
    @SerializedName(value = "HOTEL_ALERTS_INFO")
    val hotelAlerts: HotelAlerts? = null,

    @SerializedName(value = "AMENITIES_INFO")
    val amenitiesInfo: List<HotelCategorizedCMS> = listOf(),

    @SerializedName(value = "EXTENDED_AMENITIES_INFO")
    val extendedAmenitiesInfo: List<HotelCategorizedCMS> = listOf(),

    @SerializedName(value = "DINING_INFO")
    val diningInfo: List<HotelCategorizedCMS> = listOf(),

    @SerializedName(value = "SPA_INFO")
    val spaInfo: List<HotelCategorizedCMS> = listOf(),

    @SerializedName(value = "MEETINGS_INFO")
    val meetingInfo: List<HotelCategorizedCMS> = listOf(),

    @SerializedName(value = "WEDDING_INFO")
    val weddingInfo: List<HotelCategorizedCMS> = listOf(),

    override val inputErrors: Map<String, String> = mapOf(),
    override val outputErrors: Map<String, String> = mapOf(),
    override val outputInfo: Map<String, String> = mapOf(),
    override val debugContext: List<String> = listOf(),

    override val status: ResponseStatus = ResponseStatus.OK
) : BaseServiceResponse, Parcelable {

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null hotelAlerts is written as a null marker, and readParcelable gives null back for
        // it.
        parcel.writeParcelable(hotelAlerts, flags)
        // Each list is written as its size followed by its elements, so the reader knows when it
        // ends; a list of 3 items writes 3 and then three parcelables.
        parcel.writeInt(amenitiesInfo.size)
        amenitiesInfo.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(extendedAmenitiesInfo.size)
        extendedAmenitiesInfo.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(diningInfo.size)
        diningInfo.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(spaInfo.size)
        spaInfo.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(meetingInfo.size)
        meetingInfo.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(weddingInfo.size)
        weddingInfo.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(inputErrors.size)
        // Each map entry is written as key then value, after the entry count; a map of 2 entries
        // writes 2, k1, v1, k2, v2.
        inputErrors.forEach { parcel.writeString(it.key); parcel.writeString(it.value) }
        parcel.writeInt(outputErrors.size)
        outputErrors.forEach { parcel.writeString(it.key); parcel.writeString(it.value) }
        parcel.writeInt(outputInfo.size)
        outputInfo.forEach { parcel.writeString(it.key); parcel.writeString(it.value) }
        // writeStringList stores its own length, which createStringArrayList reads back.
        parcel.writeStringList(debugContext)
        // The status is stored by its enum constant name and turned back into a constant with
        // valueOf when read.
        parcel.writeString(status.name)
    }

    /**
     * Rebuilds a HotelContentResponse by reading values in exactly the order writeToParcel wrote
     * them.
     */
    class Creator : Parcelable.Creator<HotelContentResponse> {
        // Elements are read as written, without null checks
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): HotelContentResponse {
            // The arguments are positional and must follow both the constructor order and the
            // write order.
            return HotelContentResponse(
                parcel.readParcelable(HotelContentResponse::class.java.classLoader),
                ArrayList<HotelCategorizedCMS?>().apply {
                    // Reads the count and then that many elements; a count of 0 gives an empty
                    // list.
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(HotelContentResponse::class.java.classLoader))
                    }
                } as List<HotelCategorizedCMS>,
                ArrayList<HotelCategorizedCMS?>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(HotelContentResponse::class.java.classLoader))
                    }
                } as List<HotelCategorizedCMS>,
                ArrayList<HotelCategorizedCMS?>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(HotelContentResponse::class.java.classLoader))
                    }
                } as List<HotelCategorizedCMS>,
                ArrayList<HotelCategorizedCMS?>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(HotelContentResponse::class.java.classLoader))
                    }
                } as List<HotelCategorizedCMS>,
                ArrayList<HotelCategorizedCMS?>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(HotelContentResponse::class.java.classLoader))
                    }
                } as List<HotelCategorizedCMS>,
                ArrayList<HotelCategorizedCMS?>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(HotelContentResponse::class.java.classLoader))
                    }
                } as List<HotelCategorizedCMS>,
                mutableMapOf<String?, String?>().apply {
                    // Key and value are read in the order they were written; the keys came from a
                    // map, so no put replaces an earlier entry.
                    repeat(parcel.readInt()) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as Map<String, String>,
                mutableMapOf<String?, String?>().apply {
                    repeat(parcel.readInt()) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as Map<String, String>,
                mutableMapOf<String?, String?>().apply {
                    repeat(parcel.readInt()) {
                        put(parcel.readString(), parcel.readString())
                    }
                } as Map<String, String>,
                parcel.createStringArrayList()!!,
                ResponseStatus.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Android calls this to allocate an array of the given size, with every slot starting as
         * null.
         */
        override fun newArray(size: Int): Array<HotelContentResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelContentResponse> = Creator()
    }
}
