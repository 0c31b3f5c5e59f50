/*
 * Carries the locationContent service result together with the shared error, info, debug and
 * status fields, and flattens it to an Android Parcel and back. Location contents travel through
 * Java serialization rather than as parcelables. The maps, the debug list and the status use the
 * same count-then-entries layout as HotelsResponse. createFromParcel must read the fields in the
 * order writeToParcel writes them.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.LocationContent
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import java.io.Serializable
import java.util.LinkedHashMap

/**
 * Response for the locationContent service
 *
 * @property[locationContents] the [LocationContent]s returned by the service
 */
data class LocationContentServiceResponse internal constructor(
    val locationContents: List<LocationContent> = listOf(),
    override val inputErrors: Map<String, String> = mapOf(),
    override val outputErrors: Map<String, String> = mapOf(),
    override val outputInfo: Map<String, String> = mapOf(),
    override val debugContext: List<String> = listOf(),
    override val status: ResponseStatus = ResponseStatus.OK): BaseServiceResponse, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeInt(locationContents.size)
        // Each element goes through Java serialization, so LocationContent must implement
        // Serializable, and each entry is read back by readSerializable at the same position.
        locationContents.forEach { dest.writeSerializable(it) }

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
        dest.writeString(status.name)
    }

    companion object CREATOR : Parcelable.Creator<LocationContentServiceResponse> {
        /**
         * The suppression covers the cast of the read list to List<LocationContent> in the
         * constructor call, which cannot be checked at runtime because of type erasure.
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): LocationContentServiceResponse {

            val locationContentsSize = source.readInt()
            // Entries are stored as read; the element type is not checked here
            val locationContents = ArrayList<Serializable?>(locationContentsSize)
            for (i in 1..locationContentsSize) {
                locationContents.add(source.readSerializable())
            }

            val errorsSize = source.readInt()
            val inputErrors = LinkedHashMap<String, String>(errorsSize)
            // Keys and values are read in pairs; a null string from the parcel makes !! throw
            // rather than insert a null entry.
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

            // createStringArrayList returns a nullable list, which is asserted non-null only at
            // the constructor call, where a null would throw.
            val debugContext = source.createStringArrayList()

            // valueOf throws IllegalArgumentException if the stored name matches no ResponseStatus
            // constant.
            val status = ResponseStatus.valueOf(source.readString()!!)

            return LocationContentServiceResponse(
                locationContents as List<LocationContent>,
                inputErrors,
                outputErrors,
                outputInfo,
                debugContext!!,
                status
            )
        }

        override fun newArray(size: Int): Array<LocationContentServiceResponse?> {
            return arrayOfNulls(size)
        }
    }
}
