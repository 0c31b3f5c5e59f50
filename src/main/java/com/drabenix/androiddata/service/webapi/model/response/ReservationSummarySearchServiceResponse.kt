/*
 * Carries a reservation summary search result, split into past and current reservation lists, plus
 * the shared error, info, debug and status fields, and converts it to and from an Android Parcel.
 * writeToParcel emits past reservations, current reservations, input errors, output errors, output
 * info, debug context and status in that order, and Creator.createFromParcel reads them back in
 * the same order. Each list and map is prefixed by its element count, so the two methods must
 * change together or every later field is misread.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.ReservationSummary
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

/**
 * Model for ReservationSummary Search response.
 */
data class ReservationSummarySearchServiceResponse(

    val pastReservations: List<ReservationSummary> = emptyList(),

    val currentReservations: List<ReservationSummary> = emptyList(),

    override val inputErrors: Map<String, String> = emptyMap(),

    override val outputErrors: Map<String, String> = emptyMap(),

    override val outputInfo: Map<String, String> = emptyMap(),

    override val debugContext: List<String> = emptyList(),

    override val status: ResponseStatus = ResponseStatus.OK

) : Parcelable, BaseServiceResponse {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationSummarySearchServiceResponse> =
            ReservationSummarySearchServiceResponse.Creator()
    }

    class Creator : Parcelable.Creator<ReservationSummarySearchServiceResponse> {

        override fun createFromParcel(source: Parcel): ReservationSummarySearchServiceResponse {

            //pastReservations
            var size = source.readInt()
            // Reads exactly the number of items written; an empty list writes 0, so this loop is
            // skipped and an empty ArrayList results.
            val pastReservations = ArrayList<ReservationSummary>(size)
            for (i in 0 until size) {
                val item = source.readParcelable<ReservationSummary>(ReservationSummarySearchServiceResponse::class.java.getClassLoader())
                pastReservations.add(item!!)
            }

            //currentReservations
            size = source.readInt()
            // Must follow pastReservations because the two lists share one stream with no
            // separator other than their counts.
            val currentReservations = ArrayList<ReservationSummary>(size)
            for (i in 0 until size) {
                val item = source.readParcelable<ReservationSummary>(ReservationSummarySearchServiceResponse::class.java.getClassLoader())
                currentReservations.add(item!!)
            }

            //inputErrors
            size = source.readInt()
            // Each of the three maps is rebuilt from count, key, value, key, value and so on; keys
            // are unique because the written source was a Map, so no entry overwrites another.
            val inputErrors = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                inputErrors[source.readString()!!] = source.readString()!!
            }

            //outputErrors
            size = source.readInt()
            val outputErrors = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                outputErrors[source.readString()!!] = source.readString()!!
            }

            //outputInfo
            size = source.readInt()
            val outputInfo = LinkedHashMap<String, String>(size)
            for (i in 0 until size) {
                outputInfo[source.readString()!!] = source.readString()!!
            }

            // debugContext was written with writeStringList, so createStringArrayList reads back
            // the matching count-prefixed string list.
            val debugContext = source.createStringArrayList()
            val status = ResponseStatus.valueOf(source.readString()!!)
            return ReservationSummarySearchServiceResponse(
                pastReservations,
                currentReservations,
                inputErrors,
                outputErrors,
                outputInfo,
                debugContext!!,
                status
            )
        }

        /**
         * newArray lets the framework allocate typed arrays for bulk unparceling; every entry
         * starts as null.
         */
        override fun newArray(size: Int): Array<ReservationSummarySearchServiceResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        //pastReservations
        dest.writeInt(pastReservations.size)
        for (item in pastReservations) {
            dest.writeParcelable(item, flags)
        }

        //currentReservations
        dest.writeInt(currentReservations.size)
        for (item in currentReservations) {
            dest.writeParcelable(item, flags)
        }

        //inputErrors
        dest.writeInt(inputErrors.size)
        for (mapEntry in inputErrors) {
            dest.writeString(mapEntry.key)
            dest.writeString(mapEntry.value)
        }

        //outputErrors
        dest.writeInt(outputErrors.size)
        for (mapEntry in outputErrors) {
            dest.writeString(mapEntry.key)
            dest.writeString(mapEntry.value)
        }

        //outputInfo
        dest.writeInt(outputInfo.size)
        for (mapEntry in outputInfo) {
            dest.writeString(mapEntry.key)
            dest.writeString(mapEntry.value)
        }

        dest.writeStringList(debugContext)
        // Written last as the enum name, so renaming a ResponseStatus constant changes what
        // valueOf accepts when reading.
        dest.writeString(status.name)
    }
}
