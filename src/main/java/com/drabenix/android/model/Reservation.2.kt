package com.drabenix.android.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * POJO containing all accessor methods that are required for storing data related to the user's reservation
 * search parameters
 */
data class Reservation @JvmOverloads constructor(
    var rateCode: String = "RACK",
    var rateDesc: String = "Best Available",
    var checkoutRateCode: String? = null,
    var checkoutRateDesc: String? = null,
    var specialRate: String? = null, //*only* use for Special Rates
    var checkin: Long = LocalDate.now().toLocalDateTime(LocalTime.MIDNIGHT).toDate().time,
    var checkout: Long = LocalDate.now().plusDays(1).toLocalDateTime(LocalTime.MIDNIGHT).toDate().time,
    var rooms: Int = 1,
    var adultocc: Int = 1,
    var childocc: Int = 0,
    var poi: String = "",
    var poiLat: Double = 0.toDouble(),
    var poiLong: Double = 0.toDouble(),
    var poiPlaceType: String? = null,
    var poiPlaceName: String? = null,
    var poiCity: String? = null,
    var poiSubdivision: String? = null,
    var poiCountry: String? = null,
    var poiStateCountry: String? = null,
    var userEnteredPoi: String? = null, //String stored when the user was presented with an auto-suggest hit
    @JvmField var propertyCode: String? = null,
    var placeId: String? = null,
    var searchRadius: Int = 25,  //default search radius
    var searchRateCodes: List<String> = emptyList(),
    var currentLocationSearch: Boolean = true, //for identifying whether this search is the initial search based on current location
    var autoSuggest: Boolean = false, //identifies if this search is the one based off auto-suggest selection for a search on a text query
    var userSelectedSuggestion: Boolean = false
) : Parcelable {

    fun getPropertyCode(): String? {
        return propertyCode
    }

    // Property codes are stored upper-cased
    fun setPropertyCode(value: String?) {
        propertyCode = value?.uppercase(Locale.getDefault())
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Each boolean is written as an Int, 1 or 0, and read back as != 0.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rateCode)
        dest.writeString(rateDesc)
        dest.writeString(checkoutRateCode)
        dest.writeString(checkoutRateDesc)
        dest.writeString(specialRate)
        dest.writeLong(checkin)
        dest.writeLong(checkout)
        dest.writeInt(rooms)
        dest.writeInt(adultocc)
        dest.writeInt(childocc)
        dest.writeString(poi)
        dest.writeDouble(poiLat)
        dest.writeDouble(poiLong)
        dest.writeString(poiPlaceType)
        dest.writeString(poiPlaceName)
        dest.writeString(poiCity)
        dest.writeString(poiSubdivision)
        dest.writeString(poiCountry)
        dest.writeString(poiStateCountry)
        dest.writeString(userEnteredPoi)
        dest.writeString(propertyCode)
        dest.writeString(placeId)
        dest.writeInt(searchRadius)
        dest.writeStringList(searchRateCodes)
        dest.writeInt(if (currentLocationSearch) 1 else 0)
        dest.writeInt(if (autoSuggest) 1 else 0)
        dest.writeInt(if (userSelectedSuggestion) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = object : Parcelable.Creator<Reservation> {

            override fun createFromParcel(parcel: Parcel): Reservation {
                // Arguments are positional and read in the exact order writeToParcel writes them,
                // so they must match both that order and the constructor's parameter order.
                // Adding, removing or reordering a field means changing all three together. The !!
                // reads hold because the non-null fields are always written non-null.
                val reservation =
                        Reservation(
                                parcel.readString()!!,
                                parcel.readString()!!,
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readLong(),
                                parcel.readLong(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readInt(),
                                parcel.readString()!!,
                                parcel.readDouble(),
                                parcel.readDouble(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readString(),
                                parcel.readInt(),
                                parcel.createStringArrayList()!!,
                                parcel.readInt() != 0,
                                parcel.readInt() != 0,
                                parcel.readInt() != 0
                        )
                return reservation
            }

            // Slots start out null and are filled by the caller.
            override fun newArray(size: Int): Array<Reservation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
