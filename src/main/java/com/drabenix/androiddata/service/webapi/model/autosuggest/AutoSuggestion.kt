/*
 * Describes one place suggestion and writes it into an Android Parcel by hand, with CREATOR
 * reading the fields back in the same order. Nullable values use two schemes: placeType, radius
 * and address get a leading 0 or 1 presence flag, while placeId, iata and geographicLocation rely
 * on the Parcel methods' own null handling. Each of the two lists is stored as a count followed by
 * that many parcelable entries.
 */
package com.drabenix.androiddata.service.webapi.model.autosuggest

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.androiddata.service.webapi.model.Address
import com.drabenix.androiddata.service.webapi.model.GeoLocation
import com.drabenix.androiddata.service.webapi.model.LanguageValue
import com.drabenix.androiddata.service.webapi.model.enums.PlaceType
import kotlinx.parcelize.parcelableCreator

data class AutoSuggestion(
        val placeId : String? = null,
        val placeType : PlaceType? = null,
        val geographicLocation : GeoLocation? = null,
        val names : List<LanguageValue> = emptyList(),
        val iata : String? = null,
        val radius : Distance? = null,
        val address : Address? = null,
        val keys : List<com.drabenix.androiddata.service.webapi.model.LanguageValue> = emptyList())
    : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(placeId)
        if (placeType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by name and rebuilt with valueOf, which throws on an unknown
            // name.
            dest.writeString(placeType.name)
        }
        dest.writeParcelable(geographicLocation, flags)
        dest.writeInt(names.size)
        names.forEach { dest.writeParcelable(it, flags) }
        dest.writeString(iata)
        if (radius == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Distance is written through its own writeToParcel and read back with
            // Distance.CREATOR.
            radius.writeToParcel(dest, flags)
        }
        if (address == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            address.writeToParcel(dest, flags)
        }
        dest.writeInt(keys.size)
        keys.forEach { dest.writeParcelable(it, flags) }
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<AutoSuggestion> {
            // Every read here must mirror writeToParcel step for step. For example, a names count
            // of 3 consumes three parcelables before iata is read.
            override fun createFromParcel(parcel: Parcel) = AutoSuggestion(
                    placeId = parcel.readString(),
                    placeType = if (parcel.readInt() == 0) null else PlaceType.valueOf(parcel.readString()!!),
                    geographicLocation = parcel.readParcelable(AutoSuggestion::class.java.classLoader),
                    names = (0..parcel.readInt() - 1).fold(emptyList<LanguageValue>(), { list, _ ->
                        list + listOf(parcel.readParcelable<LanguageValue>(AutoSuggestion::class.java.classLoader)!!)
                    }),
                    iata = parcel.readString(),
                    radius = if (parcel.readInt() != 0) Distance.CREATOR.createFromParcel(parcel) else null,
                    address = if (parcel.readInt() != 0) parcelableCreator<Address>().createFromParcel(parcel) else null,
                    keys = (0..parcel.readInt() - 1).fold(emptyList<com.drabenix.androiddata.service.webapi.model.LanguageValue>(), { list, _ ->
                        list + listOf(parcel.readParcelable<com.drabenix.androiddata.service.webapi.model.LanguageValue>(AutoSuggestion::class.java.classLoader)!!)
                    })
            )

            override fun newArray(size: Int): Array<AutoSuggestion?> = arrayOfNulls(size)
        }
    }
}
