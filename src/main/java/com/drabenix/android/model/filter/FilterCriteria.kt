/*
 * Carries search filter settings and writes them into an Android Parcel by hand. writeToParcel and
 * CREATOR must handle the fields in the same order, because a Parcel holds no field names and one
 * mismatch shifts every later read.
 */
package com.drabenix.android.model.filter

import android.os.Parcel
import android.os.Parcelable
import com.drabenix.android.model.enums.AmenityFilter
import com.drabenix.android.model.enums.Brand
import com.drabenix.android.model.enums.StarRating
import java.util.EnumSet
import kotlinx.parcelize.parcelableCreator

data class FilterCriteria(var distance: Int = 25,
                          var isOnlyAvailable: Boolean = false,
                          var rating: StarRating = StarRating.ALL,
                          var brands: Set<Brand> = EnumSet.noneOf(Brand::class.java),
                          var amenities: Set<AmenityFilter> = EnumSet.noneOf(AmenityFilter::class.java),
                          var priceFilter: PriceFilter? = PriceFilter()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(distance)
        // Written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (isOnlyAvailable) 1 else 0)
        dest.writeString(rating.name)
        // Each set goes out as its size, then one enum name per element.
        dest.writeInt(brands.size)
        brands.forEach { dest.writeString(it.name) }
        dest.writeInt(amenities.size)
        amenities.forEach { dest.writeString(it.name) }

        // A 0 or 1 flag says whether a PriceFilter follows, so null survives the round trip.
        if (priceFilter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            priceFilter!!.writeToParcel(dest, flags)
        }
    }


    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<FilterCriteria> {
            override fun createFromParcel(parcel: Parcel) = FilterCriteria(
                    distance = parcel.readInt(),
                    isOnlyAvailable = parcel.readInt() != 0,
                    rating = StarRating.valueOf(parcel.readString()!!),
                    brands = LinkedHashSet((0..parcel.readInt() - 1).fold(emptyList<Brand>(), { list, _ ->
                        list + listOf(Brand.valueOf(parcel.readString()!!))
                    })),
                    amenities = LinkedHashSet((0..parcel.readInt() - 1).fold(emptyList<AmenityFilter>(), { list, _ ->
                        list + listOf(AmenityFilter.valueOf(parcel.readString()!!))
                    })),
                    priceFilter = if (parcel.readInt() == 0) null else parcelableCreator<PriceFilter>().createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<FilterCriteria?> = arrayOfNulls(size)
        }
    }
}
