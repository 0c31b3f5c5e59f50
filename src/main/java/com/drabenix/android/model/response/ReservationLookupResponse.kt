/*
 * Carries the result of a reservation lookup (hotel, checkout, summaries, the shared service
 * message maps and status) and lets it pass through an Android Parcel. writeToParcel writes the
 * fields in one fixed order, and Creator.createFromParcel reads them back in that same order. Any
 * field that is added or moved must change both sides together.
 */
package com.drabenix.android.model.response

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.android.model.HotelInfo
import com.drabenix.androiddata.service.webapi.model.Checkout
import com.drabenix.androiddata.service.webapi.model.ReservationSummary
import com.drabenix.androiddata.service.webapi.model.enums.ResponseStatus
import com.drabenix.androiddata.service.webapi.model.response.BaseServiceResponse

data class ReservationLookupResponse(
    val hotel: HotelInfo? = null,
    val reservation: Checkout? = null,
    val reservationSummaries: List<ReservationSummary> = listOf(),
    override val inputErrors: Map<String, String> = mapOf(),
    override val outputErrors: Map<String, String> = mapOf(),
    override val outputInfo: Map<String, String> = mapOf(),
    override val debugContext: List<String> = listOf(),
    override val status: ResponseStatus = ResponseStatus.OK
) : Parcelable, BaseServiceResponse {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReservationLookupResponse> = Creator()
    }

    class Creator : Parcelable.Creator<ReservationLookupResponse> {
        /**
         * Each argument consumes one written field in sequence. A leading one before the hotel
         * means HotelInfo bytes follow, and a zero means null.
         */
        override fun createFromParcel(parcel: Parcel) = ReservationLookupResponse(
            if (parcel.readInt() == 0) null else HotelInfo.CREATOR.createFromParcel(parcel),
            parcel.readParcelable(ReservationLookupResponse::class.java.classLoader),
            MutableList(parcel.readInt()) { parcel.readParcelable<ReservationSummary>(ReservationLookupResponse::class.java.classLoader)!! },
            mutableMapOf<String, String>().apply {
                // Each map is stored as a count followed by that many key and value strings. For a
                // count of 2 this reads k1, v1, k2, v2.
                repeat(parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            },
            mutableMapOf<String, String>().apply {
                repeat(parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            },
            mutableMapOf<String, String>().apply {
                repeat(parcel.readInt()) {
                    put(parcel.readString()!!, parcel.readString()!!)
                }
            },
            parcel.createStringArrayList()!!,
            ResponseStatus.valueOf(parcel.readString()!!)
        )


        override fun newArray(size: Int): Array<ReservationLookupResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The hotel gets an int flag and writes its own fields, rather than going through
        // writeParcelable, so no class name is stored for it.
        if (hotel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            hotel.writeToParcel(dest, flags)
        }
        dest.writeParcelable(reservation, flags)
        dest.writeInt(reservationSummaries.count())
        for (summary in reservationSummaries) {
            dest.writeParcelable(summary, flags)
        }
        dest.writeInt(inputErrors.count())
        for (e in inputErrors.entries) {
            dest.writeString(e.key)
            dest.writeString(e.value)
        }

        dest.writeInt(outputErrors.count())
        for (e in outputErrors.entries) {
            dest.writeString(e.key)
            dest.writeString(e.value)
        }

        dest.writeInt(outputInfo.count())
        for (e in outputInfo.entries) {
            dest.writeString(e.key)
            dest.writeString(e.value)
        }
        dest.writeStringList(debugContext)
        // Status is stored by its enum name, so the reading side's valueOf needs a constant with
        // that exact name.
        dest.writeString(status.name)
    }
}
