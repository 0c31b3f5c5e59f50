/*
 * Packs a hotel id, an optional brand code, room and reservation models, optional charge,
 * rate-plan and client-file objects, a room index, a page string and three flags into a Parcel and
 * rebuilds them from one. writeToParcel writes the fields in a fixed sequence.
 * RoomConfigurationCreator.createFromParcel reads them back in that same sequence, so any added,
 * removed or reordered field must change in both places at once.
 */
package app.room

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.android.model.Reservation
import com.drabenix.android.model.RoomInfo
import com.drabenix.android.model.response.ClientFileResponse
import com.drabenix.androiddata.service.webapi.model.RalveTecCharges
import com.drabenix.androiddata.service.webapi.model.RalveTecRatePlan

data class RoomConfiguration(
    val hotelId: String,
    val brandCode: String?,
    val ralveTecCharges: RalveTecCharges?,
    val ralveTecRatePlan: RalveTecRatePlan?,
    val roomInfo: RoomInfo,
    val reservation: Reservation,
    val clientFileResponse: ClientFileResponse?,
    val multiRoom: Boolean,
    val addingRoom: Boolean,
    val roomIndex: Int,
    val analyticsPage: String,
    val modifyingReservation: Boolean
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hotelId)
        // brandCode may be null; writeString stores the null and readString on the reading side
        // returns it.
        dest.writeString(brandCode)
        dest.writeParcelable(ralveTecCharges, flags)
        dest.writeParcelable(ralveTecRatePlan, flags)
        // roomInfo and reservation are non-null here, so the reader's !! on these two slots only
        // fails if the write and read orders drift apart.
        dest.writeParcelable(roomInfo, flags)
        dest.writeParcelable(reservation, flags)
        dest.writeParcelable(clientFileResponse, flags)
        // Booleans go out as 1 or 0 and are read back as readInt() != 0, so any nonzero int
        // decodes as true.
        dest.writeInt(if (multiRoom) 1 else 0)
        dest.writeInt(if (addingRoom) 1 else 0)
        dest.writeInt(roomIndex)
        dest.writeString(analyticsPage)
        dest.writeInt(if (modifyingReservation) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoomConfiguration> = RoomConfigurationCreator()
    }

    class RoomConfigurationCreator : Parcelable.Creator<RoomConfiguration> {
        /**
         * Arguments are read in exact write order. Each readParcelable uses this class's class
         * loader to resolve the nested Parcelable types. The !! on hotelId, roomInfo, reservation
         * and analyticsPage matches their non-null constructor types.
         */
        override fun createFromParcel(parcel: Parcel): RoomConfiguration =
            RoomConfiguration(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readParcelable(RoomConfiguration::class.java.classLoader),
                parcel.readParcelable(RoomConfiguration::class.java.classLoader),
                parcel.readParcelable<RoomInfo>(RoomConfiguration::class.java.classLoader)!!,
                parcel.readParcelable<Reservation>(RoomConfiguration::class.java.classLoader)!!,
                parcel.readParcelable(RoomConfiguration::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<RoomConfiguration?> = arrayOfNulls(size)
    }
}
