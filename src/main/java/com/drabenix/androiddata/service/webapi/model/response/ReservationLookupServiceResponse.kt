/*
 * Carries the result of a reservation lookup (an optional hotel, an optional reservation and a
 * list of reservation summaries) together with the shared error, info, debug and status fields,
 * and converts it to and from an Android Parcel. writeToParcel and Creator.createFromParcel must
 * handle the fields in the same order: hotel, reservation, summaries, input errors, output errors,
 * output info, debug context, status. Lists and maps are stored as a count followed by their
 * items, so a change to one method needs the same change in the other, or every later field is
 * misread.
 */
package com.drabenix.androiddata.service.webapi.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.Hotel
import com.drabenix.androiddata.service.webapi.model.ReservationSummary
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus

/**
 * Model for Reservation lookup response.
 *
 * @param hotel Associated hotel
 * @param reservation Associated reservation
 * @param reservationSummaries Associated reservation summaries
 */
data class ReservationLookupServiceResponse(

    val hotel: Hotel? = null,

    val reservation: Checkout? = null,

    val reservationSummaries: List<ReservationSummary> = emptyList(),

    override val inputErrors: Map<String, String> = emptyMap(),

    override val outputErrors: Map<String, String> = emptyMap(),

    override val outputInfo: Map<String, String> = emptyMap(),

    override val debugContext: List<String> = emptyList(),

    override val status: ResponseStatus = ResponseStatus.OK

) : Parcelable, BaseServiceResponse {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationLookupServiceResponse> =
            ReservationLookupServiceResponse.Creator()
    }

    class Creator : Parcelable.Creator<ReservationLookupServiceResponse> {

        override fun createFromParcel(source: Parcel): ReservationLookupServiceResponse {

            // hotel and reservation may be null; writeParcelable records a null marker and
            // readParcelable then gives back null, so no !! is used here.
            val hotel = source.readParcelable<Hotel>(ReservationLookupServiceResponse::class.java.getClassLoader())
            val reservation =
                source.readParcelable<Checkout>(ReservationLookupServiceResponse::class.java.getClassLoader())

            //reservationSummaries
            var size = source.readInt()
            // The count written by writeToParcel sizes the list; each element was written from a
            // non-null list, so !! only throws if the stream is out of step with the writer.
            val reservationSummaries = ArrayList<ReservationSummary>(size)
            for (i in 0 until size) {
                val item = source.readParcelable<ReservationSummary>(ReservationLookupServiceResponse::class.java.getClassLoader())
                reservationSummaries.add(item!!)
            }

            //inputErrors
            size = source.readInt()
            // LinkedHashMap keeps entries in the order they were written, matching the source
            // map's iteration order; each entry is a key string then a value string, e.g.
            // {"a"="x"} is read back as count 1, "a", "x".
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

            val debugContext = source.createStringArrayList()
            // status travels as its enum name; valueOf throws IllegalArgumentException if the name
            // is not a constant of ResponseStatus on the reading side.
            val status = ResponseStatus.valueOf(source.readString()!!)
            return ReservationLookupServiceResponse(
                hotel,
                reservation,
                reservationSummaries,
                inputErrors,
                outputErrors,
                outputInfo,
                debugContext!!,
                status
            )
        }

        override fun newArray(size: Int): Array<ReservationLookupServiceResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here defines the layout createFromParcel reads; flags are passed through
     * unchanged to the nested parcelables.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(hotel, flags)
        dest.writeParcelable(reservation, flags)

        //reservationSummaries
        dest.writeInt(reservationSummaries.size)
        for (item in reservationSummaries) {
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
        dest.writeString(status.name)
    }
}
