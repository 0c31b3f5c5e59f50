/*
 * Carries the inputs for an estimated-pricing lookup across Android Parcel boundaries: the room
 * stay charges, the hotel id and the check-in and check-out dates. writeToParcel writes a count,
 * then each charge, then the id and both dates as Serializable values. The Parcel constructor
 * reads them back in that same order, so the two must change together. Android rebuilds instances
 * through CREATOR.
 */
package alralia

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.RoomStayCharges
import org.joda.time.LocalDate

data class EstimatedPricingConfiguration(
    val roomStayCharges: List<RoomStayCharges>,
    val hotelId: String,
    val checkInDate: LocalDate,
    val checkOutDate: LocalDate,
) : Parcelable {
    /**
     * The list length is read first and sizes the list, and then that many charges are read; a
     * null hotel id in the parcel fails the !! check.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        MutableList(parcel.readInt()) { parcel.readParcelable<RoomStayCharges>(EstimatedPricingConfiguration::class.java.classLoader) } as List<RoomStayCharges>,
        parcel.readString()!!,
        parcel.readSerializable() as LocalDate,
        parcel.readSerializable() as LocalDate
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The size has to come before the charges so that the reader knows how many parcelables
        // follow.
        parcel.writeInt(roomStayCharges.size)
        roomStayCharges.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeString(hotelId)
        parcel.writeSerializable(checkInDate)
        parcel.writeSerializable(checkOutDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EstimatedPricingConfiguration> {
            override fun createFromParcel(parcel: Parcel): EstimatedPricingConfiguration {
                return EstimatedPricingConfiguration(parcel)
            }

            override fun newArray(size: Int): Array<EstimatedPricingConfiguration?> {
                return arrayOfNulls(size)
            }
        }

    }
}
