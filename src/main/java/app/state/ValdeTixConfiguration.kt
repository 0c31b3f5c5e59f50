/*
 * Carries checkout setup across Android component boundaries as a Parcelable. writeToParcel and
 * CREATOR must keep one field order: hotel id, criteria, reservation, a room count then that many
 * rooms, then three flags as ints; a field added or moved on one side only makes later reads land
 * on the wrong data.
 */
package app.state

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.drabenix.android.model.PendingRoom
import com.drabenix.android.model.Reservation
import com.drabenix.androiddata.service.webapi.model.request.CheckoutCriteria

data class ValdeTixConfiguration(
    val hotelId: String? = null,
    val checkoutCriteria: CheckoutCriteria? = null,
    val reservation: Reservation? = null,
    val pendingRooms: List<PendingRoom> = emptyList(),
    val stateMultiRoom: Boolean = false,
    val stateAddRoom: Boolean = false,
    val isModifyingReservation: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    @SuppressLint("UseKtx")
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(hotelId)
        dest.writeParcelable(checkoutCriteria, flags)
        dest.writeParcelable(reservation, flags)
        // The count tells the reader how many rooms follow; an empty list writes just 0.
        dest.writeInt(pendingRooms.size)
        pendingRooms.forEach {
            dest.writeParcelable(it, flags)
        }
        // Booleans go out as 1 or 0 and come back true for any non-zero int.
        dest.writeInt(if (stateMultiRoom) 1 else 0)
        dest.writeInt(if (stateAddRoom) 1 else 0)
        dest.writeInt(if (isModifyingReservation) 1 else 0)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<ValdeTixConfiguration> {
            override fun createFromParcel(parcel: Parcel): ValdeTixConfiguration {
                val hotelId = parcel.readString()
                val checkoutCriteria: CheckoutCriteria? =
                    parcel.readParcelable(ValdeTixConfiguration::class.java.classLoader)
                val reservation: Reservation? =
                    parcel.readParcelable(ValdeTixConfiguration::class.java.classLoader)

                // Read pendingRooms
                val size = parcel.readInt()
                val pendingRooms = mutableListOf<PendingRoom>()
                for (i in 0 until size) {
                    // The !! throws NullPointerException if a room entry reads back as null.
                    pendingRooms.add(parcel.readParcelable<PendingRoom>(ValdeTixConfiguration::class.java.classLoader)!!)
                }

                // Read boolean fields
                val stateMultiRoom = parcel.readInt() != 0
                val stateAddRoom = parcel.readInt() != 0
                val isModifyingReservation = parcel.readInt() != 0

                return ValdeTixConfiguration(
                    hotelId,
                    checkoutCriteria,
                    reservation,
                    pendingRooms,
                    stateMultiRoom,
                    stateAddRoom,
                    isModifyingReservation
                )
            }

            override fun newArray(size: Int): Array<ValdeTixConfiguration?> = arrayOfNulls(size)
        }
    }
}
