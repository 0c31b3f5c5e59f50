/*
 * Carries the confirmation screen's settings between components as a Parcelable. Every field has a
 * default. writeToParcel and CREATOR must keep the same order: two strings, the booking type's
 * enum name, then a presence flag with the discount only when present.
 */
package chi.feature.confirmation

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.android.feature.reservation.confirmation.ReservationConfirmationActivity

data class BookingConfirmationConfiguration(
    val contextId: String = "",
    val ratePlanCode: String = "",
    val bookingType: ReservationConfirmationActivity.BookingType = ReservationConfirmationActivity.BookingType.NEW,
    val promotionDiscount: Int? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contextId)
        dest.writeString(ratePlanCode)
        // The type is stored by name. On read, valueOf throws if the name matches no constant.
        dest.writeString(bookingType.name)
        val discount = promotionDiscount
        // A null discount writes only the flag 0. A discount of 15 writes 1 and then 15.
        if (discount == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeInt(discount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingConfirmationConfiguration> =
            object : Parcelable.Creator<BookingConfirmationConfiguration> {
                override fun createFromParcel(parcel: Parcel): BookingConfirmationConfiguration =
                    BookingConfirmationConfiguration(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        ReservationConfirmationActivity.BookingType.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )

                override fun newArray(size: Int): Array<BookingConfirmationConfiguration?> =
                    arrayOfNulls(size)
            }
    }
}
