/*
 * Holds one autosuggest place result, carries it across Android parcels, and builds a display
 * query from it. writeToParcel and the Parcel constructor form a matched pair: they handle fields
 * in the same order. The nullable enum and the nullable list each get an int flag first, where 0
 * means null. getSearchQuery only reads the current fields and changes no state.
 */
package com.drabenix.android.model.autosuggest

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.android.model.enums.PlaceType
import com.drabenix.androiddata.service.webapi.model.Address
import com.drabenix.androiddata.service.webapi.model.GeoLocation
import com.drabenix.androiddata.service.webapi.model.LanguageValue
import com.drabenix.androiddata.service.webapi.model.autosuggest.Distance

data class Result(
    var placeType: PlaceType? = null,
    var address: Address? = null,
    var radius: Distance? = null,
    var geographicLocation: GeoLocation? = null,
    var names: List<LanguageValue>? = emptyList(),
    var placeId: String? = null,
    var markerTitle: String? = null

) : Parcelable {
    /**
     * Reads must follow writeToParcel step by step. For example, two names arrive as 1, 2, then
     * two parcelables. A flag of 0 skips the rest of that field.
     */
    constructor(source: Parcel)
            : this(
            if (source.readInt() == 0) null else PlaceType.valueOf(source.readString()!!),
            source.readParcelable(Result::class.java.classLoader),
            source.readParcelable(Result::class.java.classLoader),
            source.readParcelable(Result::class.java.classLoader),
            if (source.readInt() == 0) null else source.readInt().let { names ->
                ArrayList<LanguageValue>(names).apply {
                    repeat(names) {
                        add(source.readParcelable<LanguageValue>(Result::class.java.classLoader)!!)
                    }
                }
            },
            source.readString(),
            source.readString()
    )

    /**
     * Returns "" when names is null or empty. Otherwise it appends the string form of the address
     * subdivision and then the country when present. For example, "Springfield", "IL" and "US"
     * give "Springfield, IL, US".
     */
    fun getSearchQuery(): String {
        val sb = StringBuilder()
        names?.let {
            val name = it.getOrNull(0)
            name?.let {
                sb.append(it.name)
                address?.let {
                    it?.subdivision?.let { sb.append(", $it") }
                }
                address?.let {
                    it?.country?.let { sb.append(", $it") }
                }
            }
        }
        return sb.toString()
    }

    override fun describeContents() = 0

    /**
     * Changing the order of any write here breaks the constructor above, which reads by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (placeType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeString(placeType?.name)
        }
        writeParcelable(address, flags)
        writeParcelable(radius, flags)
        writeParcelable(geographicLocation, flags)
        if (names == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size goes before the elements so the reader can size the list and loop exactly
            // that many times.
            writeInt(names!!.size)
            names?.forEach { writeParcelable(it, flags) }
        }
        writeString(placeId)
        writeString(markerTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Result> = object : Parcelable.Creator<Result> {
            override fun createFromParcel(source: Parcel): Result = Result(source)
            override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
        }
    }
}
